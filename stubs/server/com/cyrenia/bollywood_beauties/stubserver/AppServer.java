// Stands in for the app's server and gateway (apphandler.example, the Gatewaywar1 GatewayServlet on
// the gateway hosts and the AOMASearch servlet): one small HTTP server on 127.0.0.1 that the JVM proxy
// settings point the app's fixed host names at. Its answers come from the files in stubs/server/data.
package com.cyrenia.bollywood_beauties.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the app's HTTP calls on a loopback port that start registers as the JVM's HTTP proxy, so
 * requests to the app's fixed host names arrive here with their full paths. handle logs each
 * request and routes it by method and path to catalogue, visit, image, audio, gateway or search
 * replies built from files under the data folder. The gateway hands out random tokens kept in a
 * shared set; later calls that carry one have their values AES-decrypted and their reply encrypted
 * with a key derived from it. Tests read visits, reports and requests after driving the app, and
 * call stop to clear the proxy settings.
 */
public class AppServer {
	private static final File DATA = new File("stubs/server/data");
	private static final String NO_RECORDS = "{##count::0##}";
	private static final String TOKEN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_]+");
	private static final Pattern SECTION = Pattern.compile("\\{(\\w+):\\[(.*?)\\]\\}");
	private static final Pattern ENTRY = Pattern.compile("\\{[^{}]*\\}");
	private static final Map<String, String> SEARCH_NAMES = Map.of("TRACKS", "formaltitle", "ALBUM", "displaytitle",
			"ARTIST", "artistname", "PLAYLISTNAME", "playlist_name");

	/**
	 * Handlers run on pool threads while tests read these lists, hence the synchronized wrappers;
	 * visits holds decoded SaveVisit form bodies, reports holds the DWNSTREAM parameter maps, and
	 * requests holds every raw path and query in arrival order.
	 */
	public final List<Map<String, String>> visits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Holds every token issued by gettoken since this server started; encrypted gateway calls are
	 * accepted only with one of these.
	 */
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final SecureRandom random = new SecureRandom();
	private final Properties settings = new Properties();
	private final ExecutorService executor;
	private final HttpServer server;

	private AppServer() throws IOException {
		settings.load(new StringReader(read("server.properties")));
		// Daemon threads keep a handler that is still running from holding the JVM open after the
		// tests end.
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "app-server");
			t.setDaemon(true);
			return t;
		});
		// Port 0 makes the system pick a free port, which port() then reports; backlog 0 means the
		// system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(executor);
		server.start();
	}

	public static AppServer start() {
		try {
			AppServer appServer = new AppServer();
			// Only HTTP requests that honour these JVM properties are redirected here, and they
			// stay set until stop clears them.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(appServer.port()));
			return appServer;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			// The raw path and query are kept undecoded for the log; parameters are decoded once,
			// in parseParams.
			String path = uri.getRawPath() == null ? "" : uri.getRawPath();
			String query = uri.getRawQuery();
			requests.add(query == null ? path : path + "?" + query);
			Map<String, String> params = parseParams(query);
			String lowerPath = path.toLowerCase(Locale.ROOT);
			boolean post = exchange.getRequestMethod().equals("POST");

			// Branch order matters: a path ending in an image or mp3 suffix gets the placeholder
			// file before the gateway and search suffixes are checked, and AllData and SaveVisit
			// match only on POST, so a GET to either falls through to 404.
			if (post && path.equals("/apphandler/api/index.php/Application/AllData")) {
				if (settings.getProperty("token").equals(params.get("token"))) {
					send(exchange, 200, "application/json; charset=UTF-8", bytes(read("catalogue.json")));
				} else {
					send(exchange, 200, "application/json; charset=UTF-8", bytes("{\"status\":\"failure\"}"));
				}
			} else if (post && path.equals("/apphandler/api/index.php/Reports/SaveVisit")) {
				visits.add(parseParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				send(exchange, 200, "application/json; charset=UTF-8", bytes("{\"status\":\"success\"}"));
			} else if (path.equals("/apphandler/api/index.php")) {
				send(exchange, 200, "text/plain; charset=UTF-8", bytes("OK"));
			} else if (path.equals("/processing/CheckCRBT.php")) {
				send(exchange, 200, "text/plain; charset=UTF-8", bytes(settings.getProperty("operator")));
			} else if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png")) {
				send(exchange, 200, "image/png", Files.readAllBytes(new File(DATA, "placeholder.png").toPath()));
			} else if (lowerPath.endsWith(".mp3")) {
				send(exchange, 200, "audio/mpeg", Files.readAllBytes(new File(DATA, "song.mp3").toPath()));
			} else if (path.endsWith("/Gatewaywar1/GatewayServlet")) {
				send(exchange, 200, "text/plain; charset=UTF-8", bytes(gateway(params)));
			} else if (path.endsWith("/AOMASearch/AOMASearchServlet")) {
				send(exchange, 200, "text/plain; charset=UTF-8", bytes(search(params.getOrDefault("trackname", ""))));
			} else {
				send(exchange, 404, "text/plain; charset=UTF-8", bytes("Not found"));
			}
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			send(exchange, 400, "text/plain; charset=UTF-8", bytes("Bad request"));
		} finally {
			exchange.close();
		}
	}

	/**
	 * A call with gettoken returns a fresh 16-character token drawn from letters and digits; a
	 * call without m::p99 is answered in plain text; a call with an unknown token gets
	 * tokeninvalid.
	 */
	private String gateway(Map<String, String> params) throws IOException, GeneralSecurityException {
		if (params.containsKey("gettoken")) {
			StringBuilder token = new StringBuilder();
			for (int i = 0; i < 16; i++) {
				token.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
			}
			tokens.add(token.toString());
			return "{##count::1##token::" + token + "}";
		}
		// Removing the token first keeps it out of both decryption and the parameters passed to
		// answer.
		String token = params.remove("m::p99");
		if (token == null) {
			return answer(params);
		}
		if (!tokens.contains(token)) {
			return "tokeninvalid";
		}
		for (Map.Entry<String, String> param : params.entrySet()) {
			byte[] value = crypt(Cipher.DECRYPT_MODE, token, Base64.getDecoder().decode(param.getValue()));
			param.setValue(new String(value, StandardCharsets.UTF_8));
		}
		byte[] reply = crypt(Cipher.ENCRYPT_MODE, token, bytes(answer(params)));
		// The encrypted reply is Base64-encoded and then URL-encoded, so the body is a single
		// form-safe string.
		return URLEncoder.encode(Base64.getEncoder().encodeToString(reply), "UTF-8");
	}

	private String answer(Map<String, String> params) throws IOException {
		String rid = params.getOrDefault("RId", "");
		if (rid.equals("DWNSTREAM")) {
			reports.add(params);
			return "{##count::1##status::success}";
		}
		// Restricting RId and m::p3 to letters, digits and underscore keeps the looked-up file
		// names inside the gateway folder; an empty or missing RId fails this check and gets
		// NO_RECORDS.
		if (!NAME.matcher(rid).matches()) {
			return NO_RECORDS;
		}
		String p3 = params.get("m::p3");
		// The file named RId_p3.txt takes precedence over RId.txt; for example RId=ALBUM with
		// m::p3=12 reads ALBUM_12.txt if it exists, otherwise ALBUM.txt.
		if (p3 != null && NAME.matcher(p3).matches() && new File(DATA, "gateway/" + rid + "_" + p3 + ".txt").isFile()) {
			return read("gateway/" + rid + "_" + p3 + ".txt");
		}
		if (new File(DATA, "gateway/" + rid + ".txt").isFile()) {
			return read("gateway/" + rid + ".txt");
		}
		return NO_RECORDS;
	}

	// The sections of search.txt in their order, each with only the entries whose name holds every
	// word of the query, case ignored.
	private static String search(String query) throws IOException {
		// An empty or blank query splits into one empty word, which every name contains, so every
		// entry is returned; "Tum Hi" becomes the words tum and hi.
		String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
		List<String> sections = new ArrayList<String>();
		Matcher section = SECTION.matcher(read("search.txt"));
		while (section.find()) {
			// A section name missing from SEARCH_NAMES produces a pattern looking for a key named
			// null, so its entries match only if they have that key.
			Pattern name = Pattern.compile("\"" + SEARCH_NAMES.get(section.group(1)) + "\":\"([^\"]*)\"");
			List<String> found = new ArrayList<String>();
			Matcher entry = ENTRY.matcher(section.group(2));
			while (entry.find()) {
				Matcher value = name.matcher(entry.group());
				if (value.find() && holdsAll(value.group(1).toLowerCase(Locale.ROOT), words)) {
					found.add(entry.group());
				}
			}
			// Sections with no matches are still emitted with an empty list, so the reply always
			// lists every section in file order.
			sections.add("{" + section.group(1) + ":[" + String.join(",", found) + "]}");
		}
		return String.join(",", sections);
	}

	/**
	 * Plain substring matching without word boundaries: hi matches a name such as khiladi.
	 */
	private static boolean holdsAll(String name, String[] words) {
		for (String word : words) {
			if (!name.contains(word)) {
				return false;
			}
		}
		return true;
	}

	// Inverse of ReemParser.encrypt / decryptData: AES/CBC/PKCS5, zero IV, key = the token padded to 32.
	private static byte[] crypt(int mode, String token, byte[] input) throws GeneralSecurityException {
		// Gateway tokens are 16 characters, so padText (the characters at indexes 3, 9 and 11) is
		// prepended six times to make 34 characters, and the first 32 of those form the key,
		// dropping the first two characters of the leading padText copy.
		String padText = token.substring(3, 4) + token.substring(9, 10) + token.substring(11, 12);
		StringBuilder key = new StringBuilder(token);
		while (key.length() < 32) {
			key.insert(0, padText);
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(bytes(key.substring(0, 32)), "AES"), new IvParameterSpec(new byte[16]));
		return cipher.doFinal(input);
	}

	private static Map<String, String> parseParams(String raw) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (raw == null || raw.isEmpty()) {
			return params;
		}
		// A pair with no equals sign gets an empty value, and a repeated name keeps its last
		// value; the LinkedHashMap keeps first-seen order, which is also the order in which
		// gateway decrypts the values.
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return params;
	}

	private static String read(String name) throws IOException {
		// Trimming removes trailing newlines from data files, so replies and settings values carry
		// no surrounding whitespace.
		return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8).trim();
	}

	private static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		boolean head = exchange.getRequestMethod().equals("HEAD");
		// A length of -1 tells HttpServer no body follows, as required for HEAD replies and used
		// here for empty bodies too.
		exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
		if (!head) {
			exchange.getResponseBody().write(body);
		}
	}
}
