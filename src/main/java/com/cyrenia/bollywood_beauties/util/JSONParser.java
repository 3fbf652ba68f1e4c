package com.cyrenia.bollywood_beauties.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JSONParser {

	public JSONParser() {
	}

	/**
	 * Sends the params form-encoded ("POST": in the body, "GET": in the query) and returns the
	 * body as a JSONObject, or null on any failure.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			String strParams = encodeParams(params);
			boolean bPost = "POST".equalsIgnoreCase(method);
			// For GET, params go in the query, joined with "&" when the url already has one:
			// "a?x=1" plus "y=2" gives "a?x=1&y=2".
			if (!bPost && strParams.length() > 0)
				url = url + (url.contains("?") ? "&" : "?") + strParams;

			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting may take up to 20 s and each read up to 30 s; a timeout ends in null.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(30000);
			conn.setDoInput(true);
			if (bPost) {
				conn.setRequestMethod("POST");
				// Must be set before getOutputStream so that a body can be written.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = conn.getOutputStream();
				os.write(strParams.getBytes("UTF-8"));
				os.close();
			} else {
				conn.setRequestMethod("GET");
			}

			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			reader.close();
			// Lines are joined again with "\n". A body that is not a JSON object throws and
			// returns null.
			return new JSONObject(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on success and on failure alike.
			if (conn != null)
				conn.disconnect();
		}
	}

	private String encodeParams(List<NameValuePair> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (sb.length() > 0)
					sb.append("&");
				sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append("=")
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}
}
