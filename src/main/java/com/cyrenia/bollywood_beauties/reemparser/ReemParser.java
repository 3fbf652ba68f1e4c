/*
 * Fetches records from an HTTP gateway, turns its delimited text replies into lists of name/value
 * tables, and stores them through ORMLite DAOs in song, album, artist, wallpaper, program-list,
 * notification and CRBT tables, broadcasting image-download intents as it goes. For encrypted
 * calls, getRecord first gets a token with getTimeFromServer, createRequest AES-encrypts each
 * query value with a key derived from that token by pad, and the reply is run through decryptData
 * and then parseReponse. Every save or parse method reads fields through getValueofRecord, so all
 * of them depend on the record shape built by parseResponseRecord. The search path is separate:
 * getSearchRecord fetches JSON-like text and parseSearchReponse splits it into track, album,
 * artist and playlist lists. Much of the state is shared through static fields of Constants and
 * MainActivity, and saveProgramList hands work to a worker thread through the iCurrent and
 * iThreadCount fields.
 */
package com.cyrenia.bollywood_beauties.reemparser;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.cyrenia.bollywood_beauties.CommonMethods;
import com.cyrenia.bollywood_beauties.Constants;
import com.cyrenia.bollywood_beauties.DownloadSongsAndImages;
import com.cyrenia.bollywood_beauties.MainActivity;
import com.cyrenia.bollywood_beauties.MainSplash;
import com.cyrenia.bollywood_beauties.database.AlbumTable;
import com.cyrenia.bollywood_beauties.database.ArtistTable;
import com.cyrenia.bollywood_beauties.database.CrbtTable;
import com.cyrenia.bollywood_beauties.database.DataBaseHelper;
import com.cyrenia.bollywood_beauties.database.NotificationTable;
import com.cyrenia.bollywood_beauties.database.ProgrammedListTable;
import com.cyrenia.bollywood_beauties.database.SongTable;
import com.cyrenia.bollywood_beauties.database.WalpaperTable;
import com.cyrenia.bollywood_beauties.util.Utilities;

import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReemParser {
	/**
	 * Set to the song DAO by saveSongs and saveNotificationSongs each time they run with a
	 * non-null list.
	 */
	Dao<SongTable, Integer> tempdp;
	/**
	 * Set to the category passed to the last saveSongs or saveNotificationSongs call that had a
	 * non-null list.
	 */
	String tempCategory;
	Dao<WalpaperTable, Integer> tempwall;

	/**
	 * Encrypted request path: token, encrypted URL, response, decryption, parsing. Returns null
	 * when there is no network, when the token comes back empty, or when it is "tokeninvalid";
	 * otherwise it returns whatever parseReponse makes of the decrypted text.
	 */
	public ArrayList<String[][]> getRecord(String constants, Context context, int threadCount) {
		ArrayList<String[][]> arrResponseList = null;
		if (Utilities.isNetworkAvailable(context)) {

			String strToken = getTimeFromServer("http://gateway.example:8080/Gatewaywar1/GatewayServlet?gettoken=gettoken",
					context);
			// getTimeFromServer returns "" when the token reply holds no records, so the length
			// check catches that case as well as the explicit invalid marker.
			if (strToken != null && strToken.length() > 0 && !strToken.equals("tokeninvalid")) {
				String strResponse;
				HTTPConnector httpConnector;
				System.out.println(constants);

				// The query values are encrypted with this token, and the same token later
				// decrypts the reply, so both steps must use one token.
				String strNewRequest = createRequest(constants, strToken);

				httpConnector = new HTTPConnector(context);
				strResponse = httpConnector.getResponse(strNewRequest);

				try {
					// Pauses the calling thread for 100 ms before decrypting; an interrupt is only
					// logged and processing goes on.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// When decryption fails, decryptData returns "". Because "" has no "##" marker,
				// parseReponse then returns null, and so does this method.
				strResponse = decryptData(strResponse, strToken);
				arrResponseList = parseReponse(strResponse);
			}
		}
		return arrResponseList;
	}

	public ArrayList<String[][]> getRecord(String constants, Context context) {
		// Uses a fresh ReemParser, so the shared fields of this instance (iCurrent, iThreadCount,
		// tempdp) are not touched by the call.
		return new ReemParser().getRecord(constants, context, 1);
	}

	/**
	 * Unencrypted variant: the URL is sent exactly as given and the reply is parsed straight away,
	 * with no token or cipher step. Returns null when offline or when the reply has no "##"
	 * marker.
	 */
	public ArrayList<String[][]> getPlainRecord(String constants, Context context) {
		ArrayList<String[][]> arrResponseList = null;
		if (Utilities.isNetworkAvailable(context)) {
			HTTPConnector httpConnector = new HTTPConnector(context);
			String strResponse = httpConnector.getResponse(constants);
			arrResponseList = parseReponse(strResponse);
		}
		return arrResponseList;
	}

	/**
	 * Returns the raw reply text without parsing, or null when no network is available.
	 */
	public String getPlainOPRecord(String constants, Context context) {
		String strResponse = null;
		if (Utilities.isNetworkAvailable(context)) {
			HTTPConnector httpConnector = new HTTPConnector(context);
			strResponse = httpConnector.getResponse(constants);
		}
		return strResponse;
	}

	/**
	 * Fetches the token reply and reads its "token" field. The loop goes over every record, so the
	 * last record's value wins. The result is "" when no records come back, and a single space
	 * when a record lacks the field, because of how getValueofRecord works.
	 */
	public String getTimeFromServer(String serverUrl, Context context) {
		HTTPConnector httpConnector = new HTTPConnector(context);
		String strResponse = httpConnector.getResponse(serverUrl);
		ArrayList<String[][]> arrValidityChecks = parseReponse(strResponse);
		String sKey = "";
		if (arrValidityChecks != null && arrValidityChecks.size() > 0) {
			for (int k = 0; k < arrValidityChecks.size(); k++) {
				String[][] strRecords = arrValidityChecks.get(k);
				sKey = getValueofRecord(strRecords, "token");
			}
		}
		return sKey;
	}

	/**
	 * Splits one record into rows of [name, value]: columns are separated by ";;" and a name is
	 * separated from its value by "::". Example: "token::ab;;id::7" gives
	 * {{"token","ab"},{"id","7"}}.
	 */
	protected String[][] parseResponseRecord(String strResponse) {
		String[] strColumns;
		String[][] arrResponse;
		strColumns = strResponse.split(";;");
		arrResponse = new String[strColumns.length][2];
		for (int i = 0; i < strColumns.length; i++) {
			String[] strdata = strColumns[i].split("::");
			// A column with no "::", or with an empty value such as "name::" (split drops trailing
			// empty strings), gets the four-letter string "null" as its value, not a Java null.
			if (strdata.length == 1) {
				arrResponse[i][0] = strdata[0];
				arrResponse[i][1] = "null";
			} else {
				for (int j = 0; j < strdata.length; j++) {
					arrResponse[i][j] = strdata[j];
				}
			}
		}
		return arrResponse;
	}

	/**
	 * This Method Reads the Response String With {} And Fetches the Record
	 */
	public ArrayList<String[][]> parseReponse(String strResponse) {
		// Expected shape is "{##header::count##rec&&rec}". Example:
		// "{##n::2##a::1;;b::2&&a::3;;b::4}" gives header "n::2" and count 2, then body
		// "a::1;;b::2&&a::3;;b::4", which splits into two records. Returns null when the text has
		// no "##".
		ArrayList<String[][]> arrResponseList = null;
		String strRecord;
		if (strResponse.contains("##")) {
			String strNoofRecords = strResponse.substring(strResponse.indexOf("##") + 2, strResponse.lastIndexOf("##"));
			String strNQuery = strNoofRecords.substring(strNoofRecords.indexOf("::") + 2, strNoofRecords.length());
			// The count only sets the initial capacity of the list. The number of records actually
			// added comes from the "&&" split, not from this value.
			int iRecordCount = Integer.parseInt(strNQuery);
			// The body runs from just after the last "##" to the last "}", so anything after that
			// brace is ignored.
			strRecord = strResponse.substring(strResponse.lastIndexOf("##") + 2, strResponse.lastIndexOf("}"));
			System.out.println(strRecord);
			arrResponseList = new ArrayList<String[][]>(iRecordCount);
			String[] strRecords = strRecord.split("&&");

			// String.split returns an empty array only when the body is made of "&&" delimiters
			// alone. That case falls to the else branch, which parses the whole body as a single
			// record.
			if (strRecords.length > 0) {
				for (int j = 0; j < strRecords.length; j++) {
					arrResponseList.add(parseResponseRecord(strRecords[j]));
				}
			} else {
				arrResponseList.add(parseResponseRecord(strRecord));
			}
		}
		return arrResponseList;
	}

	/**
	 * Inverse of encrypt. The key is the token padded to 32 characters by pad, the cipher is
	 * AES/CBC/PKCS5Padding with sixteen zero bytes as IV, and the input is URL-decoded and then
	 * Base64-decoded. Returns "" when the token is empty or when any step throws.
	 */
	private String decryptData(String encrypt, String sKey) {
		String decryptedData = "";
		String pkey = pad(sKey, 32, "0");
		if (pkey == null) {
			return decryptedData;
		}
		StringBuffer sb = new StringBuffer();
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(pkey.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			// URL-decoding has to come before Base64 decoding because encrypt applies the two in
			// the opposite order: Base64 first, then URL-encoding.
			byte[] encryptText = Base64.decodeBase64(URLDecoder.decode(encrypt, "UTF-8").getBytes());
			decryptedData = new String(cipher.doFinal(encryptText));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptedData;
	}

	/**
	 * Stretches s to exactly length characters by repeatedly prepending a three-character block
	 * made of the characters at indexes 3, 9 and 11. Example: a 20-character s grows
	 * 20→23→26→29→32, and the 32 characters are kept. With a 31-character s it grows to 34, and
	 * cutting to the first 32 drops the last two characters of s.
	 */
	public static String pad(String s, int length, String tt) {
		// An empty string returns null. A null s skips this check and then throws
		// NullPointerException at the first substring call, and any s shorter than 12 characters
		// throws StringIndexOutOfBoundsException.
		if (s != null && s.length() == 0) {
			return null;
		}
		String a1 = s.substring(3, 4);
		String a2 = s.substring(9, 10);
		String a3 = s.substring(11, 12);
		String padtext = a1 + a2 + a3;
		StringBuilder str = new StringBuilder(length);
		str.append(s);
		while (str.length() < length) {
			str.insert(0, padtext);
		}
		return str.substring(0, length);
	}

	/**
	 * Upserts each album record, keyed on the "albmId" column, and returns rows of [title, primary
	 * artist, image URL, album id, grid]. Each record has its own try block, so a failing record
	 * leaves its row null and the loop moves on to the next.
	 */
	public String[][] saveArtistAlbum(ArrayList<String[][]> arrListResponse, Context context) {
		String[][] additionalInfo = null;
		if (arrListResponse != null) {
			additionalInfo = new String[arrListResponse.size()][5];
			for (int j = 0; j < arrListResponse.size(); j++) {
				try {
					DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
					Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
					String[][] strRecords = arrListResponse.get(j);
					List<AlbumTable> albumList = dp.queryForEq("albmId", getValueofRecord(strRecords, "albumid"));
					AlbumTable at = null;
					if (albumList != null && albumList.size() > 0) {
						at = albumList.get(0);
					} else {
						at = new AlbumTable();
					}
					at.setAlbumId(getValueofRecord(strRecords, "albumid"));
					// The stored image is the full URL built by getFormedImageUri, not the raw
					// server path.
					at.setImage_uri(getFormedImageUri(getValueofRecord(strRecords, "imageuri1")));
					at.setPrimary_artist(getValueofRecord(strRecords, "primaryartist"));
					at.setTitle(getValueofRecord(strRecords, "displaytitle"));
					// The grid field fills both the label collection code and the album open id.
					at.setLabel_collection_code(getValueofRecord(strRecords, "grid"));
					at.setArtistid(getValueofRecord(strRecords, "artistid"));
					at.setAlbum_open_id(getValueofRecord(strRecords, "grid"));

					additionalInfo[j][0] = at.getTitle();
					additionalInfo[j][1] = at.getPrimary_artist();
					additionalInfo[j][2] = at.getImage_uri();
					additionalInfo[j][3] = at.getAlbumId();
					additionalInfo[j][4] = at.getLabel_collection_code();

					String[] strPassedFileName = new String[2];
					// replace acts on every "/content" in the URL. For example "x/content/a.jpg"
					// becomes "x/content/thumbnail/a.jpg"; the second array element tells the
					// receiver which kind of download this is.
					strPassedFileName[0] = additionalInfo[j][2].replace("/content", "/content/thumbnail");
					strPassedFileName[1] = "thumbnail";
					Intent intent = new Intent();
					intent.putExtra("strPassedFileName", strPassedFileName);
					intent.setAction(CommonMethods.DOWNLOAD_IMAGE_ACTION);
					context.sendBroadcast(intent);

					// The existing row is deleted before createOrUpdate writes the entity again,
					// so an album found by the earlier query is rewritten rather than left as it
					// was.
					dp.delete(at);
					dp.createOrUpdate(at);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return additionalInfo;
	}

	/**
	 * This Method Returns Url Based on the Request
	 */
	public String createRequest(String constants, String sKey) {
		// Keeps the path before the literal "?" and encrypts the value of each name=value pair.
		// Example: "base?A=x&B=y" becomes "base?A=<enc x>&B=<enc y>", and the token is then
		// appended as a final parameter.
		String[] strRecordArray = null;
		String strRecords[] = null;
		String strReturnString = "";
		String tempString = "";
		try {
			// Pattern.quote is needed because "?" is a regex metacharacter and split takes a
			// regex.
			strRecordArray = constants.split(Pattern.quote("?"));
			strReturnString = strRecordArray[0];
			strRecords = strRecordArray[1].split("&");
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < strRecords.length; i++) {
			String[] strdata = strRecords[i].split("=");
			// A pair without exactly one "=" is left out of the rebuilt URL.
			if (strdata.length == 2) {
				tempString = encrypt(strdata[1], sKey);
				if (i == 0) {
					strReturnString = strReturnString + "?" + strdata[0] + "=" + tempString;
				} else {
					strReturnString = strReturnString + "&" + strdata[0] + "=" + tempString;
				}
			}
		}
		// The token is appended in plain text as the last parameter, next to the values that were
		// encrypted with it.
		strReturnString = strReturnString + "&m::p99=" + sKey;
		return strReturnString;
	}

	/**
	 * Pads the key to 32 characters, encrypts with AES/CBC/PKCS5Padding and a zero IV (the same
	 * setup decryptData uses), then Base64-encodes and URL-encodes the result. Any exception,
	 * including a null key from pad on an empty key, is caught and "" is returned.
	 */
	public static String encrypt(String value, String key) {
		String encrptString = "";
		try {
			key = pad(key, 32, "0");
			byte[] encryptText = value.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			byte[] encrpt = cipher.doFinal(encryptText);

			byte[] encodedBytes = Base64.encodeBase64(encrpt);
			encrptString = new String(encodedBytes);
			// The one-argument URLEncoder.encode uses the platform default encoding. It turns the
			// Base64 characters '+', '/' and '=' into percent escapes so the value fits in a query
			// string.
			encrptString = URLEncoder.encode(encrptString);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrptString;
	}

	/**
	 * Stores each wallpaper record and returns rows indexed by the Constants WALL_* columns. It
	 * also broadcasts an image download and starts a DownloadSongsAndImages job for a thumbnail
	 * variant. The outer try spans the whole loop, so an exception outside the inner try stops all
	 * records after the failing one.
	 */
	public String[][] saveWallpaperList(ArrayList<String[][]> arrWallList, Context context) {
		String[][] arrWallpaper = null;
		if (arrWallList != null) {
			arrWallpaper = new String[arrWallList.size()][5];
			try {
				DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
				Dao<WalpaperTable, Integer> dp = dbh.getWalpaperTableDao();
				WalpaperTable at = null;
				for (int j = 0; j < arrWallList.size(); j++) {
					String[][] strRecords = arrWallList.get(j);

					arrWallpaper[j][Constants.WALL_ID] = getValueofRecord(strRecords, "id");
					arrWallpaper[j][Constants.WALL_TITLE] = getValueofRecord(strRecords, "title");
					arrWallpaper[j][Constants.WALL_IMAGEURI2] = getValueofRecord(strRecords, "imageuri2");
					arrWallpaper[j][Constants.WALL_GALLNAME] = getValueofRecord(strRecords, "galleryname");

					// A single WalpaperTable instance is reused for every record. Each pass
					// overwrites its id and fields before createOrUpdate, so each record is
					// written under its own id.
					if (at == null) {
						at = new WalpaperTable();
					}
					// A missing "id" field yields " ", and parseInt then throws
					// NumberFormatException. The outer catch takes it, and the remaining
					// wallpapers are skipped.
					at.setId(Integer.parseInt(getValueofRecord(strRecords, "id")));
					at.setTitle(getValueofRecord(strRecords, "title"));
					at.setImageUri(getValueofRecord(strRecords, "imageuri2"));
					at.setGalleryName(getValueofRecord(strRecords, "galleryname"));

					String[] strPassedFileName = new String[2];
					strPassedFileName[0] = arrWallpaper[j][Constants.WALL_IMAGEURI2].replace("/var/www/content/wallpaper", " ");
					strPassedFileName[1] = "wallpaper";
					Intent intent = new Intent();
					intent.putExtra("strPassedFileName", strPassedFileName);
					intent.setAction(CommonMethods.DOWNLOAD_IMAGE_ACTION);
					context.sendBroadcast(intent);

					try {
						// Looper.prepare throws if the thread already has a Looper. The myLooper()
						// check, and doing it only on the first record, keeps this call from
						// failing when the thread already has a Looper or when later records are
						// processed.
						if (j == 0 && Looper.myLooper() == null)
							Looper.prepare();
						dp.createOrUpdate(at);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Rewrites "/content/wallpaper/" to a deeper thumbnail directory and passes
					// the result to DownloadSongsAndImages. MainSplash.context must already be
					// set, or this line throws, which ends the loop through the outer catch.
					new DownloadSongsAndImages(MainSplash.context.getApplicationContext(), true,
							arrWallpaper[j][Constants.WALL_IMAGEURI2].replace("/content/wallpaper/", "/content/wallpaper/singleapp/Dilwale/thumbnail/"),
							4, "", "", "", "", 0);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return arrWallpaper;
	}

	/**
	 * Handles either program lists (PROGRAM_LIST) or banners (any other type). For program lists
	 * it builds the title and item arrays in the static Temp fields, fetching each list's items
	 * over the network, then stores a ProgrammedListTable row per record and reloads the items on
	 * a worker thread. For banners it fills Constants.banner_Data and broadcasts banner image
	 * downloads.
	 */
	public void saveProgramList(ArrayList<String[][]> arrListResponse, int iList_Type, final Context context) {
		if (arrListResponse != null) {
			MainActivity.iNoOfLists = 0;
			if (iList_Type == Constants.PROGRAM_LIST) {
				// The existing title and song arrays are kept when they already hold data; only
				// the Temp arrays below are always recreated for this response.
				if ((Constants.astrListTitle != null && Constants.astrListTitle.length <= 0) || Constants.astrListTitle == null) {
					Constants.astrListTitle = new String[arrListResponse.size()][3];
				}
				if ((Constants.astrProgramListSong != null && Constants.astrProgramListSong.size() <= 0)
						|| Constants.astrProgramListSong == null) {
					Constants.astrProgramListSong = new ArrayList<String[][]>();
				}
				Constants.astrProgramListSongTemp = new ArrayList<String[][]>();
				Constants.astrListTitleTemp = new String[arrListResponse.size()][3];
			} else {
				Constants.banner_Data = new String[arrListResponse.size()][4];
			}
			for (int j = 0; j < arrListResponse.size(); j++) {
				if (iList_Type == Constants.PROGRAM_LIST) {
					String[][] strRecords = arrListResponse.get(j);
					Constants.astrListTitleTemp[j][Constants.LIST_TITLE] = getValueofRecord(strRecords, "title");
					Constants.astrListTitleTemp[j][Constants.LIST_ITEM_TYPE] = getValueofRecord(strRecords, "itemtype");
					Constants.astrListTitleTemp[j][Constants.LIST_ID] = getValueofRecord(strRecords, "programid");

					// Calls getListItems synchronously for each record, so the first loop makes
					// one network call per program list. The Temp list gets exactly one entry per
					// record, null included, which the worker's set(iCurrent, ...) depends on.
					Constants.astrProgramListSongTemp.add(getListItems(Constants.astrListTitleTemp[j][Constants.LIST_ITEM_TYPE],
							getValueofRecord(arrListResponse.get(j), "programid"), context));

					// Reports the length of the kept astrListTitle array, not of the Temp array
					// filled here.
					MainActivity.iNoOfLists = Constants.astrListTitle.length;
				}
			}

			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
			Dao<ProgrammedListTable, Integer> dp = dbh.getProgrammedListTabaleDao();

			String[][] strRecords = null;
			for (int j = 0; j < arrListResponse.size(); j++) {
				strRecords = arrListResponse.get(j);
				ProgrammedListTable pt = new ProgrammedListTable();
				pt.set_listid(getValueofRecord(strRecords, "programid"));
				pt.setList_type(getValueofRecord(strRecords, "programtype"));

				// A missing "sequenceNo" gives " ", and parseInt then throws
				// NumberFormatException. Nothing here catches it, so it leaves saveProgramList.
				pt.setSequence_number(Integer.parseInt(getValueofRecord(strRecords, "sequenceNo")));
				pt.setItem_type(getValueofRecord(strRecords, "itemtype"));
				pt.setTitle(getValueofRecord(strRecords, "title"));
				if (iList_Type == Constants.BANNER_LIST) {
					String strUri = getFormedImageUri(getValueofRecord(strRecords, "imageuri"));
					pt.setUri(strUri);
				} else {
					// Non-banner rows use "imageuri1" for both the URI and the banner thumbnail,
					// while banner rows use "imageuri".
					String strUri = getFormedImageUri(getValueofRecord(strRecords, "imageuri1"));
					pt.setUri(strUri);

					strUri = getFormedImageUri(getValueofRecord(strRecords, "imageuri1"));
					pt.setBanner_thumbnail(strUri);
				}
				try {
					dp.createOrUpdate(pt);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (iList_Type == Constants.PROGRAM_LIST) {

					// The list at Constants.iPosition is the only one not reloaded here; every
					// other list is fetched again on a worker thread.
					if (j != Constants.iPosition) {
						System.out.println("In Thread j  " + j + " " + Constants.astrListTitle[j][Constants.LIST_TITLE]);
						final String[][] Records = strRecords;

						// The worker reads these two instance fields. Writing them before
						// t.start() makes them visible to the new thread, and iThreadCount is
						// volatile so this thread sees the worker's decrement.
						iCurrent = j;
						iThreadCount = 1;
						// Load the list items on a looper thread and wait until it is done
						Thread t = new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									// The worker is a new thread, so it has no Looper yet and
									// prepare cannot throw here. Nested saveWallpaperList calls
									// then see a Looper and skip their own prepare.
									Looper.prepare();

									String[][] arrListRes = getListItems(
											Constants.astrListTitleTemp[iCurrent][Constants.LIST_ITEM_TYPE],
											getValueofRecord(Records, "programid"), context);

									// Replaces the entry loaded in the first loop. A null result
									// is stored as well, and recorded just below.
									Constants.astrProgramListSongTemp.set(iCurrent, arrListRes);

									if (arrListRes == null) {
										// Entries take the form "index,itemtype,programid", for
										// example "2,song,15", so later code can identify which
										// list failed to load.
										Constants.arrDirtyProgramList.add(iCurrent + ","
												+ Constants.astrListTitleTemp[iCurrent][Constants.LIST_ITEM_TYPE] + ","
												+ getValueofRecord(Records, "programid"));
									}

								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									// Decrementing in finally ensures the wait loop below ends
									// even when the worker throws.
									iThreadCount--;
								}

							}
						});
						t.start();

						// Polls every 100 ms until the worker finishes, so the calling thread
						// blocks and the lists reload one at a time.
						while (iThreadCount > 0) {
							try {
								Thread.sleep(100);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					// Written on every banner pass with the same value: the number of records in
					// the response.
					Constants.iBanner_Count = arrListResponse.size();
					String strBannersongsUri = "http://gateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPT&m::p3="
							+ getValueofRecord(strRecords, "programid");
					// Each banner row holds program id, full image URL, title and the songs URL
					// built above, in that order.
					Constants.banner_Data[j][0] = getValueofRecord(strRecords, "programid");
					Constants.banner_Data[j][1] = getFormedImageUri(getValueofRecord(strRecords, "imageuri"));
					Constants.banner_Data[j][2] = getValueofRecord(strRecords, "title");
					Constants.banner_Data[j][3] = strBannersongsUri;
					// getValueofRecord returns " " when the field is missing, so this skips the
					// download broadcast for banners that have no image.
					if (getValueofRecord(strRecords, "imageuri") != null && !getValueofRecord(strRecords, "imageuri").equalsIgnoreCase(" ")) {
						CommonMethods.broadcastDownload(Constants.banner_Data[j][1], "banner", context);
					}
				}
			}
		}
	}

	/**
	 * Index of the program list that the current worker thread should reload; set just before each
	 * worker starts.
	 */
	private int iCurrent;
	/**
	 * Number of running workers. saveProgramList busy-waits on it, and volatile makes the worker's
	 * decrement visible to that loop.
	 */
	volatile int iThreadCount = 1;

	/**
	 * Turns a server image path into a full URL. Null or a single space gives " ". Otherwise, for
	 * ".jpeg" or ".jpg" paths, it keeps the text from after the first "/" through the extension,
	 * which drops a size suffix, and prefixes strBaseUrl. Example: "/content/a.jpg[h:10;w:20]"
	 * becomes strBaseUrl + "content/a.jpg".
	 */
	private String getFormedImageUri(String strImageUri) {
		String strUrl = " ";

		if (strImageUri != null) {
			if (!strImageUri.equalsIgnoreCase(" ")) {

				if (strImageUri.contains(".jpeg")) {
					strImageUri = strImageUri.substring(strImageUri.indexOf("/") + 1, strImageUri.indexOf(".jpeg") + 5);
				} else if (strImageUri.contains(".jpg")) {
					strImageUri = strImageUri.substring(strImageUri.indexOf("/") + 1, strImageUri.indexOf(".jpg") + 4);
				}
				// A path with neither extension is appended to strBaseUrl unchanged.
				strUrl = Constants.strBaseUrl + strImageUri;
			}
		}
		return strUrl;
	}

	/**
	 * Chooses a gateway URL from the item type (song, album, artist or wallpaper,
	 * case-insensitive), fetches it unencrypted, and passes the records to the parser for that
	 * type. Returns null when the fetch yields nothing or the type matches none of the four.
	 */
	public String[][] getListItems(String itemType, String programID, Context context) {
		String strUrl = "";
		if (itemType.equalsIgnoreCase("song")) {
			strUrl = "http://gateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPT&m::p3=" + programID;
		} else if (itemType.equalsIgnoreCase("album")) {
			strUrl = "http://gateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPAL&m::p3=" + programID;
		} else if (itemType.equalsIgnoreCase("artist")) {
			strUrl = "http://gateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPAR&m::p3=" + programID;
		} else if (itemType.equalsIgnoreCase("wallpaper")) {
			strUrl = ReemConstants.getWallpaperList + programID;
		}

		// getPlainRecord returns null when offline, and that null skips all the parsing below.
		ArrayList<String[][]> arrProgramListItem = getPlainRecord(strUrl, context);
		String[][] arrListRes = null;
		if (arrProgramListItem != null) {
			if (itemType.equalsIgnoreCase("song")) {
				arrListRes = parseSongList(arrProgramListItem, context);
			} else if (itemType.equalsIgnoreCase("album")) {
				arrListRes = parseAlbumList(arrProgramListItem, context);
			} else if (itemType.equalsIgnoreCase("artist")) {
				arrListRes = parseArtistList(arrProgramListItem, context);
			} else if (itemType.equalsIgnoreCase("wallpaper")) {
				arrListRes = saveWallpaperList(arrProgramListItem, context);
			}
		}
		return arrListRes;
	}

	/**
	 * Delegates to saveSongs with the "progrma_list" category. saveSongs treats any non-album
	 * category by matching on program id plus track id and then deleting tracks that dropped out
	 * of the list.
	 */
	private String[][] parseSongList(ArrayList<String[][]> arrProgramListSong, Context context) {
		String[][] songInfo = null;
		if (arrProgramListSong != null) {
			songInfo = saveSongs(arrProgramListSong, "progrma_list", context);
		}
		return songInfo;
	}

	/**
	 * Builds rows indexed by Constants ALBUM_TITLE, ARTIST_NAME, IMAGE_URI, ALBUM_ID and
	 * ALBUM_LBLCLNCODE, broadcasts a thumbnail download for each record, and stores the albums
	 * through saveAlbum.
	 */
	private String[][] parseAlbumList(ArrayList<String[][]> arrProgramListAlbum, Context context) {
		String[][] arrAlbum = null;
		if (arrProgramListAlbum != null) {
			arrAlbum = new String[arrProgramListAlbum.size()][6];
		}
		for (int j = 0; j < arrProgramListAlbum.size(); j++) {
			String[][] strRecords = arrProgramListAlbum.get(j);
			arrAlbum[j][Constants.ALBUM_TITLE] = getValueofRecord(strRecords, "displaytitle");
			arrAlbum[j][Constants.ARTIST_NAME] = getValueofRecord(strRecords, "primaryartist");
			arrAlbum[j][Constants.IMAGE_URI] = getFormedImageUri(getValueofRecord(strRecords, "imageuri1"));
			arrAlbum[j][Constants.ALBUM_ID] = getValueofRecord(strRecords, "albumid");
			arrAlbum[j][Constants.ALBUM_LBLCLNCODE] = getValueofRecord(strRecords, "grid");

			String[] strPassedFileName = new String[2];
			strPassedFileName[0] = arrAlbum[j][Constants.IMAGE_URI].replace("/content", "/content/thumbnail");
			strPassedFileName[1] = "thumbnail";
			Intent intent = new Intent();
			intent.putExtra("strPassedFileName", strPassedFileName);
			intent.setAction(CommonMethods.DOWNLOAD_IMAGE_ACTION);
			context.sendBroadcast(intent);

			saveAlbum(arrProgramListAlbum, context);
		}
		return arrAlbum;
	}

	/**
	 * Upserts albums keyed on the "open_id" column matched against the record's grid, and returns
	 * rows whose first five of eight columns are title, artist, raw image URI, album id and grid.
	 */
	public String[][] saveAlbum(ArrayList<String[][]> arrAlbumList, Context context) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<AlbumTable, Integer> daoAlbum = dbh.getAlbumTabaleDao();
		String[][] strAlbum = new String[arrAlbumList.size()][8];

		for (int ialbumCount = 0; ialbumCount < arrAlbumList.size(); ialbumCount++) {
			String[][] path = arrAlbumList.get(ialbumCount);
			List<AlbumTable> albumList = null;
			try {
				// Unlike saveArtistAlbum, the lookup uses the grid value, not the album id, and
				// the raw "imageuri1" is stored without going through getFormedImageUri.
				albumList = daoAlbum.queryForEq("open_id", getValueofRecord(path, "grid"));
				AlbumTable at;
				if (albumList.size() > 0) {
					at = albumList.get(0);
				} else {
					at = new AlbumTable();
				}
				at.setAlbumId(getValueofRecord(path, "albumid"));
				at.setImage_uri(getValueofRecord(path, "imageuri1"));
				at.setTitle(getValueofRecord(path, "displaytitle"));
				at.setPrimary_artist(getValueofRecord(path, "primaryartist"));
				at.setLabel_collection_code(getValueofRecord(path, "grid"));

				// Every album gets the size of the whole response as its item count, for example
				// "12" for a 12-record reply.
				at.setItem_count("" + arrAlbumList.size());
				at.setAlbum_open_id(getValueofRecord(path, "grid"));
				at.setProgramListID(getValueofRecord(path, "programid"));

				strAlbum[ialbumCount][0] = at.getTitle();
				strAlbum[ialbumCount][1] = at.getPrimary_artist();
				strAlbum[ialbumCount][2] = at.getImage_uri();
				strAlbum[ialbumCount][3] = at.getAlbumId();
				strAlbum[ialbumCount][4] = at.getLabel_collection_code();

				daoAlbum.createOrUpdate(at);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return strAlbum;
	}

	/**
	 * Upserts artists keyed on the "artistid" column and returns rows for display. The image falls
	 * back to "artist_imageuri" when "imageuri" is missing, and the stored entity always takes
	 * "artist_imageuri".
	 */
	public String[][] saveArtist(ArrayList<String[][]> arrProgramListArtist, Context context) {
		String[][] arrArtist = null;
		if (arrProgramListArtist != null) {
			arrArtist = new String[arrProgramListArtist.size()][6];
			try {
				DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
				Dao<ArtistTable, Integer> dp = dbh.getArtistTabaleDao();
				for (int j = 0; j < arrProgramListArtist.size(); j++) {
					String[][] strRecords = arrProgramListArtist.get(j);
					arrArtist[j][Constants.ARTIST_TITLE] = getValueofRecord(strRecords, "artistname");
					arrArtist[j][1] = "";
					// getValueofRecord returns a single space for a missing field, and that is
					// what this comparison tests for.
					if (getValueofRecord(strRecords, "imageuri").equalsIgnoreCase(" ")) {
						arrArtist[j][Constants.IMAGE_URI] = getFormedImageUri(getValueofRecord(strRecords, "artist_imageuri"));
					} else {
						arrArtist[j][Constants.IMAGE_URI] = getFormedImageUri(getValueofRecord(strRecords, "imageuri"));
					}
					arrArtist[j][Constants.ARTIST_OPENID] = "";
					arrArtist[j][Constants.ARTIST_ID] = getValueofRecord(strRecords, "artistid");
					ArtistTable at = null;
					List<ArtistTable> arlAt = dp.queryForEq("artistid", getValueofRecord(strRecords, "artistid"));
					if (arlAt != null && arlAt.size() > 0) {
						at = arlAt.get(0);
					}

					if (at == null) {
						at = new ArtistTable();
					}
					at.setProgramListID(getValueofRecord(strRecords, "programid"));
					at.setId(getValueofRecord(strRecords, "artistid"));
					at.setName(getValueofRecord(strRecords, "artistname"));
					at.setImage_uri(getValueofRecord(strRecords, "artist_imageuri"));
					at.setOpen_id(getValueofRecord(strRecords, "artistid"));
					at.setRole("");

					String[] strPassedFileName = new String[2];
					strPassedFileName[0] = arrArtist[j][Constants.IMAGE_URI].replace("/content", "/content/thumbnail");
					strPassedFileName[1] = "thumbnail";
					Intent intent = new Intent();
					intent.putExtra("strPassedFileName", strPassedFileName);
					intent.setAction(CommonMethods.DOWNLOAD_IMAGE_ACTION);
					context.sendBroadcast(intent);

					// A failed write is logged and the loop continues. A failure in the lookup
					// above reaches the outer catch and stops the remaining records.
					try {
						dp.createOrUpdate(at);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return arrArtist;
	}

	/**
	 * Same steps as saveArtist, except that the fallback image and the stored image come from
	 * "itemxprogram_imageuri".
	 */
	private String[][] parseArtistList(ArrayList<String[][]> arrProgramListArtist, Context context) {
		String[][] arrArtist = null;
		if (arrProgramListArtist != null) {
			arrArtist = new String[arrProgramListArtist.size()][6];
			try {
				DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
				Dao<ArtistTable, Integer> dp = dbh.getArtistTabaleDao();
				for (int j = 0; j < arrProgramListArtist.size(); j++) {
					String[][] strRecords = arrProgramListArtist.get(j);
					arrArtist[j][Constants.ARTIST_TITLE] = getValueofRecord(strRecords, "artistname");
					arrArtist[j][1] = "";
					if (getValueofRecord(strRecords, "imageuri").equalsIgnoreCase(" ")) {
						arrArtist[j][Constants.IMAGE_URI] = getFormedImageUri(getValueofRecord(strRecords, "itemxprogram_imageuri"));
					} else {
						arrArtist[j][Constants.IMAGE_URI] = getFormedImageUri(getValueofRecord(strRecords, "imageuri"));
					}
					arrArtist[j][Constants.ARTIST_OPENID] = "";
					arrArtist[j][Constants.ARTIST_ID] = getValueofRecord(strRecords, "artistid");
					ArtistTable at = null;
					List<ArtistTable> arlAt = dp.queryForEq("artistid", getValueofRecord(strRecords, "artistid"));
					if (arlAt != null && arlAt.size() > 0) {
						at = arlAt.get(0);
					}

					if (at == null) {
						at = new ArtistTable();
					}
					at.setProgramListID(getValueofRecord(strRecords, "programid"));
					at.setId(getValueofRecord(strRecords, "artistid"));
					at.setName(getValueofRecord(strRecords, "artistname"));
					at.setImage_uri(getValueofRecord(strRecords, "itemxprogram_imageuri"));
					at.setOpen_id(getValueofRecord(strRecords, "artistid"));
					at.setRole("");
					String[] strPassedFileName = new String[2];
					strPassedFileName[0] = arrArtist[j][Constants.IMAGE_URI].replace("/content", "/content/thumbnail");
					strPassedFileName[1] = "thumbnail";
					Intent intent = new Intent();
					intent.putExtra("strPassedFileName", strPassedFileName);
					intent.setAction(CommonMethods.DOWNLOAD_IMAGE_ACTION);
					context.sendBroadcast(intent);

					try {
						dp.createOrUpdate(at);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return arrArtist;
	}

	/**
	 * Returns the value of the first row whose name matches case-insensitively, or a single space
	 * when none matches. Example: {{"id","7"},{"ID","8"}} looked up with "id" gives "7".
	 */
	public String getValueofRecord(String[][] strRecords, String strFieldName) {
		String value = " ";
		for (int k = 0; k < strRecords.length; k++) {

			if (strRecords[k][0].equalsIgnoreCase(strFieldName)) {
				// A null value is replaced in place with " ", so the record itself is changed.
				// Values that parseResponseRecord filled in for missing data are the string
				// "null", not null.
				if (strRecords[k][1] == null) {
					strRecords[k][1] = " ";
				}
				value = strRecords[k][1];
				break;
			}
		}
		return value;
	}

	/**
	 * Compares the installed version with the server version and flags an available update.
	 */
	public void setAppVersion(ArrayList<String[][]> arrAppVersionList, Context context) {
		// Compares the installed versionName with each record's "version", ignoring case. On a
		// mismatch, CommonMethods.CheckForceUpgrade decides whether to set the force flags and
		// start UpdateApp. Every mismatch marks an update as available.
		if (arrAppVersionList != null) {
			for (int k = 0; k < arrAppVersionList.size(); k++) {
				String[][] strRecords = arrAppVersionList.get(k);
				String versionname = "";
				try {
					String app_ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
					versionname = app_ver;
					String serverVersion = getValueofRecord(strRecords, "version");
					// A later record that matches the installed version leaves the flags set by an
					// earlier mismatching record unchanged.
					if (!app_ver.equalsIgnoreCase(getValueofRecord(strRecords, "version"))) {
						if (CommonMethods.CheckForceUpgrade(versionname, serverVersion)) {
							Constants.isForceAppUpdateAvailble = true;
							Constants.forceUpradeChecking = false;
							CommonMethods.UpdateApp(Constants.strBaseUrl + Constants.apkName, context);
						}
						Constants.forceUpradeChecking = false;
						Constants.isAppUpdateAvailble = true;
					}

				} catch (Exception e) {
					// An exception, for example when the package info lookup fails, clears the
					// update flag.
					Constants.isAppUpdateAvailble = false;
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Returns true if any record has "active" equal to "1". Each such record also starts an
	 * analytics session on MainSplash.context and logs a login event.
	 */
	public boolean validateUser(ArrayList<String[][]> arrUserDetailsList) {
		boolean bValidate = false;
		if (arrUserDetailsList != null) {
			for (int k = 0; k < arrUserDetailsList.size(); k++) {
				String[][] strRecords = arrUserDetailsList.get(k);
				if (getValueofRecord(strRecords, "active").equalsIgnoreCase("1")) {
					bValidate = true;
					FlurryAgent.onStartSession(MainSplash.context, "YOUR_FLURRY_API_KEY");
					FlurryAgent.logEvent("User_Login");
				}
			}
		}
		return bValidate;
	}

	/**
	 * Upserts one SongTable row per record and returns 12-column display rows. For non-album
	 * categories it then deletes stored songs of the same program list that are missing from this
	 * response. Records whose two image fields don't both contain ".jp" are neither saved nor
	 * given a row, so their row stays null.
	 */
	public String[][] saveSongs(ArrayList<String[][]> arrBannerSongs, String strCategory, Context context) {
		String[][] strSongs = null;
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		if (arrBannerSongs != null) {

			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			tempdp = dp;
			tempCategory = strCategory;
			strSongs = new String[arrBannerSongs.size()][12];
			List<SongTable> song_list = null;
			for (int k = 0; k < arrBannerSongs.size(); k++) {
				try {
					String[][] strRecords = arrBannerSongs.get(k);
					song_list = null;
					// Album songs are matched by track id alone; other categories are matched by
					// the pair of program list id and track id, so one track can have a separate
					// row in each list.
					if (strCategory.equalsIgnoreCase("album")) {
						song_list = dp.queryForEq("trackId", getValueofRecord(strRecords, "tracks_trackid"));
					} else {

						GenericRawResults<String[]> rawResults = dp.queryRaw(
								"select _id from SongTable where programmed_list_id = ? and trackId = ?",
								getValueofRecord(strRecords, "programid"), getValueofRecord(strRecords, "trackid"));
						List<String[]> results = rawResults.getResults();
						if (results.size() != 0) {
							// The raw query only returns the _id; the full entity is then loaded
							// by that id.
							song_list = dp.queryForEq("_id", results.get(0)[0]);
						}
					}
					SongTable st;
					if (song_list != null && song_list.size() > 0) {
						st = song_list.get(0);
					} else {

						st = new SongTable();
						if (strCategory.equalsIgnoreCase("album")) {
							st.setTrackid(getValueofRecord(strRecords, "tracks_trackid"));
						} else {
							st.setTrackid(getValueofRecord(strRecords, "trackid"));
						}
					}
					st.setArtistName(getValueofRecord(strRecords, "primaryartist"));
					st.setCategory(strCategory);

					st.setDuration(getValueofRecord(strRecords, "duration"));
					st.setFromBannerApi(true);
					// The YouTube link is overwritten unless a link is already stored and the
					// server sends the string "null", which keeps an existing link from being
					// replaced by that placeholder.
					if (st.getYouTube_uri() == null || !getValueofRecord(strRecords, "youtubeuri").equalsIgnoreCase("null")) {
						st.setYouTube_uri(getValueofRecord(strRecords, "youtubeuri"));
					}
					st.setInPlayerQ(false);
					st.setIs_favourite(false);
					st.setItemId(getValueofRecord(strRecords, "itemid"));
					st.setSongTitle(getValueofRecord(strRecords, "displaytitle"));
					st.setStart_alpha("" + getValueofRecord(strRecords, "displaytitle").charAt(0));
					st.setAlpha(false);
					st.setFromAlbumDetailsApi(false);
					st.setFromDiscoverApi(false);
					st.setFromLangApi(false);
					st.setProgrammedListTable(getValueofRecord(strRecords, "programid"));
					st.setPromotionalTitle(getValueofRecord(strRecords, "promotitle"));
					st.setServiceId(Constants.fortumoserviceId);
					st.setInAppSecretId(Constants.fortumoinAppSecret);
					st.setSeqNo(getValueofRecord(strRecords, "seqno"));

					if (strCategory.equalsIgnoreCase("album")) {
						Dao<AlbumTable, Integer> daoAlbum = dbh.getAlbumTabaleDao();
						// Links the song to an album row found by "albmId". When none is found,
						// the song's album is set to null.
						List<AlbumTable> album_list = daoAlbum.queryForEq("albmId", getValueofRecord(strRecords, "albumid"));
						if (album_list != null && album_list.size() > 0) {
							AlbumTable at = album_list.get(0);
							st.setTrackid(getValueofRecord(strRecords, "tracks_trackid"));

							st.setAlbum(at);
						} else {
							st.setAlbum(null);
						}
					}

					if (getValueofRecord(strRecords, "imageuri1").contains(".jp")
							&& getValueofRecord(strRecords, "imageuri2").contains(".jp") && getValueofRecord(strRecords, "imageuri1") != null
							&& getValueofRecord(strRecords, "imageuri2") != null) {
						// getImageUriAsPerSizes returns the smaller image first: it becomes
						// IMAGE_URI, and the larger becomes the panel image IMAGE_URI2.
						String[] strImages = getImageUriAsPerSizes(getValueofRecord(strRecords, "imageuri1"),
								getValueofRecord(strRecords, "imageuri2"));
						strSongs[k][Constants.IMAGE_URI] = getFormedImageUri(strImages[0]);
						strSongs[k][Constants.IMAGE_URI2] = getFormedImageUri(strImages[1]);
						st.setImage_uri(strSongs[k][Constants.IMAGE_URI]);
						st.setPanelImage_uri(strSongs[k][Constants.IMAGE_URI2]);

						String[] strPassedFileName = new String[2];
						strPassedFileName[0] = strSongs[k][Constants.IMAGE_URI].replace("/content", "/content/thumbnail");
						strPassedFileName[1] = "thumbnail";
						Intent intent = new Intent();
						intent.putExtra("strPassedFileName", strPassedFileName);
						intent.setAction(CommonMethods.DOWNLOAD_IMAGE_ACTION);
						context.sendBroadcast(intent);

						strPassedFileName = new String[2];
						strPassedFileName[0] = strSongs[k][Constants.IMAGE_URI2];
						strPassedFileName[1] = "thumbnail";
						intent = new Intent();
						intent.putExtra("strPassedFileName", strPassedFileName);
						intent.setAction(CommonMethods.DOWNLOAD_IMAGE_ACTION);
						context.sendBroadcast(intent);

						String strTemp = getValueofRecord(strRecords, "trackiduri");
						// Uses the last path segment of trackiduri. For example, with trackiduri
						// "a/b/123.mp3" and a STREAM_QALITY of 64, the URL is strBaseUrl +
						// "64K/123.mp3".
						String Songurl = Constants.strBaseUrl + Constants.STREAM_QALITY + "K/"
								+ strTemp.substring(strTemp.lastIndexOf("/") + 1, strTemp.length());
						strSongs[k][Constants.SONG_TITILE] = getValueofRecord(strRecords, "displaytitle");
						strSongs[k][Constants.ARTIST_NAME] = getValueofRecord(strRecords, "primaryartist");
						strSongs[k][Constants.SONG_URI] = Songurl;
						strSongs[k][Constants.SONG_DURATION] = getValueofRecord(strRecords, "duration");
						strSongs[k][Constants.YOUTTUBE_URI] = getValueofRecord(strRecords, "youtubeuri");
						strSongs[k][Constants.TRACK_ID] = getValueofRecord(strRecords, "trackid");
						strSongs[k][Constants.PROMOTIONAL_TITLE] = getValueofRecord(strRecords, "promotitle");
						strSongs[k][Constants.SERVICE_ID] = Constants.fortumoserviceId;
						strSongs[k][Constants.INAPP_SECRET] = Constants.fortumoinAppSecret;
						strSongs[k][Constants.SEQ_NO] = getValueofRecord(strRecords, "seqno");
						st.setSong_url(Songurl);
						dp.createOrUpdate(st);
						if (song_list != null)
							song_list.clear();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Builds one "?" placeholder per record and ends with "-1", so the IN list is never
			// empty and has no trailing comma. Three records give "?,?,?,-1".
			String strPlaylistCondition = "";
			String strProgId = "";
			List<String> queryArgs = new ArrayList<String>();

			for (String[][] strSongList : arrBannerSongs) {

				// The program id comes from the last record, so the cleanup assumes every record
				// belongs to the same program list.
				strProgId = getValueofRecord(strSongList, "programid");
				queryArgs.add(getValueofRecord(strSongList, "trackid"));
				strPlaylistCondition += "?,";
			}
			strPlaylistCondition += "-1";
			// Remove songs of this program list that are no longer in the response
			if (strProgId != null) {
				try {
					// When the last record has no program id, the cleanup is skipped. Otherwise
					// the id is added after the track ids, matching the placeholder order in the
					// SQL.
					if (!strProgId.equalsIgnoreCase(" ")) {
						queryArgs.add(strProgId);
						dp.executeRaw("DELETE FROM SongTable where trackId not in (" + strPlaylistCondition
								+ ") and programmed_list_id = ?", queryArgs.toArray(new String[queryArgs.size()]));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return strSongs;
	}

	/**
	 * Looks up songs by track id only. Songs already stored just fill their display row from the
	 * database and are not rewritten. New songs are built like saveSongs builds them and saved,
	 * but only when both images contain ".jp". No cleanup delete follows.
	 */
	public String[][] saveNotificationSongs(ArrayList<String[][]> arrBannerSongs, String strCategory, Context context) {

		String[][] strSongs = null;
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		if (arrBannerSongs != null) {

			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			tempdp = dp;
			tempCategory = strCategory;
			strSongs = new String[arrBannerSongs.size()][12];
			List<SongTable> song_list = null;
			for (int k = 0; k < arrBannerSongs.size(); k++) {
				try {
					String[][] strRecords = arrBannerSongs.get(k);
					song_list = null;
					if (strCategory.equalsIgnoreCase("album")) {
						song_list = dp.queryForEq("trackId", getValueofRecord(strRecords, "tracks_trackid"));
					} else {

						GenericRawResults<String[]> rawResults = dp.queryRaw("select _id from SongTable where trackId = ?",
								getValueofRecord(strRecords, "trackid"));
						List<String[]> results = rawResults.getResults();
						if (results.size() != 0) {
							song_list = dp.queryForEq("_id", results.get(0)[0]);
						}
					}
					SongTable st;
					if (song_list != null && song_list.size() > 0) {
						st = song_list.get(0);
						strSongs[k][Constants.SONG_TITILE] = st.getSongTitle();
						strSongs[k][Constants.ARTIST_NAME] = st.getArtistName();
						strSongs[k][Constants.SONG_URI] = st.getSong_url();
						strSongs[k][Constants.SONG_DURATION] = st.getDuration();
						strSongs[k][Constants.YOUTTUBE_URI] = st.getYouTube_uri();
						strSongs[k][Constants.TRACK_ID] = st.getTrackid();
						strSongs[k][Constants.PROMOTIONAL_TITLE] = st.getPromotionalTitle();
						strSongs[k][Constants.SERVICE_ID] = Constants.fortumoserviceId;
						strSongs[k][Constants.INAPP_SECRET] = Constants.fortumoinAppSecret;
						// For stored songs, IMAGE_URI2 gets the stored small image and IMAGE_URI
						// stays null.
						strSongs[k][Constants.IMAGE_URI2] = st.getImage_uri();
						strSongs[k][Constants.SEQ_NO] = st.getSeqNo();

					} else {
						st = new SongTable();
						if (strCategory.equalsIgnoreCase("album")) {
							st.setTrackid(getValueofRecord(strRecords, "tracks_trackid"));
						} else {
							st.setTrackid(getValueofRecord(strRecords, "trackid"));
						}
						st.setArtistName(getValueofRecord(strRecords, "primaryartist"));
						// New rows always get the "progrma_list" category and Constants.programId
						// as their list, whatever strCategory is; strCategory only decides whether
						// the album lookups are used.
						st.setCategory("progrma_list");

						st.setDuration(getValueofRecord(strRecords, "duration"));
						st.setFromBannerApi(true);

						st.setInPlayerQ(false);
						st.setIs_favourite(false);
						st.setItemId(getValueofRecord(strRecords, "itemid"));
						st.setSongTitle(getValueofRecord(strRecords, "displaytitle"));
						st.setStart_alpha("" + getValueofRecord(strRecords, "displaytitle").charAt(0));
						st.setAlpha(false);
						st.setFromAlbumDetailsApi(false);
						st.setFromDiscoverApi(false);
						st.setFromLangApi(false);
						st.setProgrammedListTable(Constants.programId);
						st.setPromotionalTitle(getValueofRecord(strRecords, "promotitle"));
						st.setServiceId(Constants.fortumoserviceId);
						st.setInAppSecretId(Constants.fortumoinAppSecret);
						st.setSeqNo(getValueofRecord(strRecords, "seqno"));

						if (strCategory.equalsIgnoreCase("album")) {
							Dao<AlbumTable, Integer> daoAlbum = dbh.getAlbumTabaleDao();
							List<AlbumTable> album_list = daoAlbum.queryForEq("albmId", getValueofRecord(strRecords, "albumid"));
							if (album_list != null && album_list.size() > 0) {
								AlbumTable at = album_list.get(0);
								st.setTrackid(getValueofRecord(strRecords, "tracks_trackid"));

								st.setAlbum(at);
							} else {
								st.setAlbum(null);
							}
						}

						if (getValueofRecord(strRecords, "imageuri1").contains(".jp")
								&& getValueofRecord(strRecords, "imageuri2").contains(".jp")
								&& getValueofRecord(strRecords, "imageuri1") != null && getValueofRecord(strRecords, "imageuri2") != null) {
							String[] strImages = getImageUriAsPerSizes(getValueofRecord(strRecords, "imageuri1"),
									getValueofRecord(strRecords, "imageuri2"));
							strSongs[k][Constants.IMAGE_URI] = getFormedImageUri(strImages[0]);
							strSongs[k][Constants.IMAGE_URI2] = getFormedImageUri(strImages[1]);
							st.setImage_uri(strSongs[k][Constants.IMAGE_URI]);
							st.setPanelImage_uri(strSongs[k][Constants.IMAGE_URI2]);

							String[] strPassedFileName = new String[2];
							strPassedFileName[0] = strSongs[k][Constants.IMAGE_URI].replace("/content", "/content/thumbnail");
							strPassedFileName[1] = "thumbnail";
							Intent intent = new Intent();
							intent.putExtra("strPassedFileName", strPassedFileName);
							intent.setAction(CommonMethods.DOWNLOAD_IMAGE_ACTION);
							context.sendBroadcast(intent);

							strPassedFileName = new String[2];
							strPassedFileName[0] = strSongs[k][Constants.IMAGE_URI2];
							strPassedFileName[1] = "thumbnail";
							intent = new Intent();
							intent.putExtra("strPassedFileName", strPassedFileName);
							intent.setAction(CommonMethods.DOWNLOAD_IMAGE_ACTION);
							context.sendBroadcast(intent);

							String strTemp = getValueofRecord(strRecords, "trackiduri");
							String Songurl = Constants.strBaseUrl + Constants.STREAM_QALITY + "K/"
									+ strTemp.substring(strTemp.lastIndexOf("/") + 1, strTemp.length());
							strSongs[k][Constants.SONG_TITILE] = getValueofRecord(strRecords, "displaytitle");
							strSongs[k][Constants.ARTIST_NAME] = getValueofRecord(strRecords, "primaryartist");
							strSongs[k][Constants.SONG_URI] = Songurl;
							strSongs[k][Constants.SONG_DURATION] = getValueofRecord(strRecords, "duration");
							strSongs[k][Constants.YOUTTUBE_URI] = getValueofRecord(strRecords, "youtubeuri");
							strSongs[k][Constants.TRACK_ID] = getValueofRecord(strRecords, "trackid");
							strSongs[k][Constants.PROMOTIONAL_TITLE] = getValueofRecord(strRecords, "promotitle");
							strSongs[k][Constants.SERVICE_ID] = Constants.fortumoserviceId;
							strSongs[k][Constants.INAPP_SECRET] = Constants.fortumoinAppSecret;
							strSongs[k][Constants.SEQ_NO] = getValueofRecord(strRecords, "seqno");
							st.setSong_url(Songurl);
							dp.createOrUpdate(st);
							if (song_list != null)
								song_list.clear();

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
		return strSongs;
	}

	/**
	 * Orders two sized image URIs so the smaller comes first. It swaps them only when the first is
	 * strictly larger in both height and width; otherwise it keeps the given order. The original
	 * strings are returned, size suffix included.
	 */
	public String[] getImageUriAsPerSizes(String strImageUri1, String strImageUri2) {
		String originalImage1 = strImageUri1;
		String originalImage2 = strImageUri2;
		if (strImageUri1.contains(".jpg") || strImageUri2.contains(".jpg")) {
			// For "a.jpg[h:300;w:300]", indexOf("jpg") is 2, so the substring starts at 6 and
			// gives "h:300;w:300". In the ".jpeg" branch the "[" stays, as in "[h:300;w:300", but
			// the number after "=" still parses.
			strImageUri1 = strImageUri1.substring(strImageUri1.indexOf("jpg") + 4, strImageUri1.lastIndexOf("]"));
			strImageUri2 = strImageUri2.substring(strImageUri2.indexOf("jpg") + 4, strImageUri2.lastIndexOf("]"));
		} else if (strImageUri1.contains(".jpeg") || strImageUri2.contains(".jpeg")) {
			strImageUri1 = strImageUri1.substring(strImageUri1.indexOf("jpeg") + 4, strImageUri1.lastIndexOf("]"));
			strImageUri2 = strImageUri2.substring(strImageUri2.indexOf("jpeg") + 4, strImageUri2.lastIndexOf("]"));
		}
		// Each part splits into two entries: the first is read as height and the second as width,
		// whatever letter they carry.
		String[] arrImageUri1 = strImageUri1.split(";");
		String[] arrImageUri2 = strImageUri2.split(";");

		if (arrImageUri1[0].contains("h:")) {
			arrImageUri1[0] = arrImageUri1[0].replace(":", "=");
		}
		if (arrImageUri1[1].contains("h:")) {
			arrImageUri1[1] = arrImageUri1[1].replace(":", "=");
		}

		if (arrImageUri1[0].contains("w:")) {
			arrImageUri1[0] = arrImageUri1[0].replace(":", "=");
		}
		if (arrImageUri1[1].contains("w:")) {
			arrImageUri1[1] = arrImageUri1[1].replace(":", "=");
		}

		if (arrImageUri2[0].contains("h:")) {
			arrImageUri2[0] = arrImageUri2[0].replace(":", "=");
		}
		if (arrImageUri2[1].contains("h:")) {
			arrImageUri2[1] = arrImageUri2[1].replace(":", "=");
		}

		if (arrImageUri2[0].contains("w:")) {
			arrImageUri2[0] = arrImageUri2[0].replace(":", "=");
		}
		if (arrImageUri2[1].contains("w:")) {
			arrImageUri2[1] = arrImageUri2[1].replace(":", "=");
		}

		// Example: heights 300 and 100, widths 300 and 100. Both are larger for the first image,
		// so the result is [uri2, uri1].
		int iHeight1 = Integer.parseInt(arrImageUri1[0].split("=")[1]);
		int iWidth1 = Integer.parseInt(arrImageUri1[1].split("=")[1]);

		int iHeight2 = Integer.parseInt(arrImageUri2[0].split("=")[1]);
		int iWidth2 = Integer.parseInt(arrImageUri2[1].split("=")[1]);

		String[] imageUris = new String[2];
		if (iHeight1 > iHeight2 && iWidth1 > iWidth2) {
			imageUris[0] = originalImage2;
			imageUris[1] = originalImage1;
		} else {
			imageUris[0] = originalImage1;
			imageUris[1] = originalImage2;
		}
		return imageUris;
	}

	public ArrayList<ArrayList<String[]>> getSearchRecord(String query, int id, Context context) {

		// Each run of whitespace becomes a single "%20" before the URL is built.
		query = query.replaceAll("\\s+", "%20");
		System.out.println("SOLR Query " + query);
		String strReturnString = "";
		HttpURLConnection localConn = null;
		try {

			URL localUrl = new URL(query);
			localConn = (HttpURLConnection) localUrl.openConnection();
			localConn.setDoInput(true);
			localConn.setRequestMethod("GET");
			// The 10-second limit applies to reads only; no connect timeout is set here.
			localConn.setReadTimeout(10000);
			localConn.connect();
			InputStreamReader inputStreamReader = new InputStreamReader(localConn.getInputStream(), "UTF-8");
			// Create a char-array and read the stream till the end
			char[] buffer = new char[1024 * 5];
			int iOffset = 0;
			StringBuffer stringBuffer = new StringBuffer();
			while (true) {
				int iReadBytes = inputStreamReader.read(buffer, iOffset, buffer.length);
				if (iReadBytes == -1) {
					strReturnString = stringBuffer.toString();
					System.out.println(strReturnString);
					inputStreamReader.close();
					localConn.disconnect();
					break;
				}
				// Copying only iReadBytes characters means a short read appends just what arrived,
				// not stale buffer contents.
				char[] tempbuffer = Arrays.copyOf(buffer, iReadBytes);
				stringBuffer.append(tempbuffer);
			}
		} catch (ConnectTimeoutException e) {
			// Timeouts and refused connections broadcast an error alert; other failures are only
			// logged. In every failure case strReturnString stays "", and parseSearchReponse("")
			// returns four null lists.
			CommonMethods.BroadCastErrorAlert(context, Constants.ERR_TIMEOUT);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			CommonMethods.BroadCastErrorAlert(context, Constants.ERR_TIMEOUT);
		} catch (ConnectException e) {
			CommonMethods.BroadCastErrorAlert(context, Constants.ERR_SERVER);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (localConn != null)
				localConn.disconnect();
		}
		// The result is in the order tracks, albums, artists, playlists; see parseSearchReponse
		// for the columns of each.
		return parseSearchReponse(strReturnString, id);
	}

	public ArrayList<ArrayList<String[]>> parseSearchReponse(String strResponse, int id) {
		ArrayList<ArrayList<String[]>> retArrayList = new ArrayList<ArrayList<String[]>>();
		int k = 0;
		ArrayList<String[]> arrTracks = null;

		// Rewrites the reply into a single JSON object. "{TRACKS:[..]},{ALBUM:[..]}" becomes
		// "{"TRACKS":[..],"ALBUM":[..]}". Escaped quotes are kept as "##" so they survive parsing
		// and are turned back into quotes in the output fields.
		strResponse = strResponse.replace("TRACKS", "\"TRACKS\"");
		strResponse = strResponse.replace("},{ALBUM", ",\"ALBUM\"");
		strResponse = strResponse.replace("},{ARTIST", ",\"ARTIST\"");
		strResponse = strResponse.replace("},{PLAYLISTNAME", ",\"PLAYLISTNAME\"");
		strResponse = strResponse.replace("\\\"", "##");
		strResponse = strResponse.replace("\\u003d", ":");

		JSONObject jsonResponse;
		try {
			// Each of the four sections is parsed in its own try block, so a missing or malformed
			// section leaves only its own list null.
			jsonResponse = new JSONObject(strResponse);
			JSONArray responseList = jsonResponse.getJSONArray("TRACKS");
			arrTracks = new ArrayList<String[]>(responseList.length());

			String[] strTrackTitle = null;
			for (int j = 0; j < responseList.length(); j++) {
				JSONObject obj = responseList.getJSONObject(j);
				// Tracks whose trackiduri contains ".mp4", and tracks missing either image, are
				// skipped without advancing k.
				if (obj.optString("trackiduri").contains(".mp4")) {
					continue;
				}
				// Track columns: 0 running index, 1 title, 2 artist, 3 small image URL, 4 stream
				// URL, 5 duration, 6 large image URL, 7 empty, 8 track id.
				String[] strTrack = new String[11];
				strTrack[0] = k + "";

				strTrack[2] = obj.optString("artistname").replace("##", "\"");
				String strTemp = obj.optString("trackiduri");
				String Songurl = Constants.strBaseUrl + Constants.STREAM_QALITY + "K/"
						+ strTemp.substring(strTemp.lastIndexOf("/") + 1, strTemp.length());
				strTrack[4] = Songurl;
				strTrack[5] = obj.optString("duration");
				if (obj.optString("imageuri1").equalsIgnoreCase("") || obj.optString("imageuri2").equalsIgnoreCase("")) {
					continue;
				}
				String[] strImageUris = getImageUriAsPerSizes(obj.optString("imageuri1"), obj.optString("imageuri2"));
				strTrack[3] = getFormedImageUri(strImageUris[0]);
				strTrack[6] = getFormedImageUri(strImageUris[1]);
				strTrack[7] = "";
				strTrack[8] = obj.optString("trackid");
				strTrack[1] = obj.optString("formaltitle").replace("##", "\"");

				// Titles are deduplicated case-insensitively; the array slot for each title is the
				// JSON index j.
				if (strTrackTitle == null) {
					strTrackTitle = new String[responseList.length()];
					strTrackTitle[j] = obj.optString("formaltitle").replace("##", "\"");
					arrTracks.add(strTrack);
				} else if (!CheckArtistisRepeat(strTrackTitle, obj.optString("formaltitle").replace("##", "\""))) {
					strTrackTitle[j] = obj.optString("formaltitle").replace("##", "\"");
					arrTracks.add(strTrack);
				}
				// k keeps counting through all four sections, so column 0 is unique across the
				// whole result, and it also advances for duplicates that were not added.
				k++;
			}
		} catch (JSONException e) {
			// exception in parsing JSON
			e.printStackTrace();
		}
		retArrayList.add(arrTracks);
		ArrayList<String[]> arrAlbums = null;
		try {
			jsonResponse = new JSONObject(strResponse);
			JSONArray responseList = jsonResponse.getJSONArray("ALBUM");
			arrAlbums = new ArrayList<String[]>(responseList.length());

			String[] strAlbumTitle = null;
			for (int j = 0; j < responseList.length(); j++) {
				JSONObject obj = responseList.getJSONObject(j);
				// Album columns: 1 title, 2 artist, 3 image URL, 4 album id, 5 to 7 grid.
				String[] strTrack = new String[11];
				strTrack[0] = k + "";

				strTrack[2] = obj.optString("artistname").replace("##", "\"");
				strTrack[3] = getFormedImageUri(obj.optString("imageuri1"));
				strTrack[4] = obj.optString("albumid");
				strTrack[5] = obj.optString("grid");
				strTrack[6] = obj.optString("grid");
				strTrack[7] = obj.optString("grid");

				strTrack[1] = obj.optString("displaytitle").replace("##", "\"");
				if (strAlbumTitle == null) {
					strAlbumTitle = new String[responseList.length()];
					strAlbumTitle[j] = obj.optString("displaytitle").replace("##", "\"");
					arrAlbums.add(strTrack);
				} else if (!CheckArtistisRepeat(strAlbumTitle, obj.optString("displaytitle").replace("##", "\""))) {
					strAlbumTitle[j] = obj.optString("displaytitle").replace("##", "\"");
					arrAlbums.add(strTrack);
				}
				k++;
			}
		} catch (JSONException e) {
			// exception in parsing JSON
			e.printStackTrace();
		}
		retArrayList.add(arrAlbums);
		ArrayList<String[]> arrArtist = null;
		try {
			jsonResponse = new JSONObject(strResponse);
			JSONArray responseList = jsonResponse.getJSONArray("ARTIST");
			arrArtist = new ArrayList<String[]>(responseList.length());

			String[] strArtistName = null;
			for (int j = 0; j < responseList.length(); j++) {
				JSONObject obj = responseList.getJSONObject(j);
				// Artist columns: 1 name, 2 empty, 3 image URL, 4 to 7 artist id.
				String[] strTrack = new String[11];
				strTrack[0] = k + "";
				strTrack[2] = "";
				strTrack[3] = getFormedImageUri(obj.optString("imageuri1"));
				strTrack[4] = obj.optString("artistid");
				strTrack[5] = obj.optString("artistid");
				strTrack[6] = obj.optString("artistid");
				strTrack[7] = obj.optString("artistid");
				strTrack[1] = obj.optString("artistname").replace("##", "\"");

				if (strArtistName == null) {
					strArtistName = new String[responseList.length()];
					strArtistName[j] = obj.optString("artistname").replace("##", "\"");
					arrArtist.add(strTrack);
				} else if (!CheckArtistisRepeat(strArtistName, obj.optString("artistname").replace("##", "\""))) {
					strArtistName[j] = obj.optString("artistname").replace("##", "\"");
					arrArtist.add(strTrack);
				}
				k++;
			}
		} catch (JSONException e) {
			// exception in parsing JSON
			e.printStackTrace();
		}

		retArrayList.add(arrArtist);

		ArrayList<String[]> arrPlaylist = null;
		try {
			jsonResponse = new JSONObject(strResponse);
			JSONArray responseList = jsonResponse.getJSONArray("PLAYLISTNAME");
			arrPlaylist = new ArrayList<String[]>(responseList.length());

			String[] strPlaylistName = null;
			for (int j = 0; j < responseList.length(); j++) {
				JSONObject obj = responseList.getJSONObject(j);
				// Playlist columns put the id in 3 and the image in 4, which is the reverse of
				// albums and artists.
				String[] strTrack = new String[11];
				strTrack[0] = k + "";
				strTrack[2] = "";
				strTrack[3] = obj.optString("playlist_id");
				strTrack[4] = getFormedImageUri(obj.optString("playlist_song_image"));
				strTrack[5] = obj.optString("playlist_id");
				strTrack[6] = obj.optString("playlist_id");
				strTrack[7] = obj.optString("playlist_id");
				strTrack[1] = obj.optString("playlist_name").replace("##", "\"");

				if (strPlaylistName == null) {
					strPlaylistName = new String[responseList.length()];
					strPlaylistName[j] = obj.optString("playlist_name").replace("##", "\"");
					arrPlaylist.add(strTrack);
				} else if (!CheckPlaylistisRepeat(strPlaylistName, obj.optString("playlist_name").replace("##", "\""))) {
					strPlaylistName[j] = obj.optString("playlist_name").replace("##", "\"");
					arrPlaylist.add(strTrack);
				}
				k++;
			}
		} catch (JSONException e) {
			// exception in parsing JSON
			e.printStackTrace();
		}
		retArrayList.add(arrPlaylist);
		return retArrayList;
	}

	/**
	 * Case-insensitive membership test that skips the null slots left for entries that were
	 * skipped or were duplicates. It is used for track, album and artist names.
	 */
	private boolean CheckArtistisRepeat(String[] strArtistName, String string) {
		boolean bIsrepeat = false;
		for (int i = 0; i < strArtistName.length; i++) {
			if (strArtistName[i] != null) {
				if (strArtistName[i].equalsIgnoreCase(string)) {
					bIsrepeat = true;
					break;
				}
			}
		}
		return bIsrepeat;
	}

	/**
	 * Same test as CheckArtistisRepeat, used for playlist names.
	 */
	private boolean CheckPlaylistisRepeat(String[] strPlaylisName, String string) {
		boolean bIsrepeat = false;
		for (int i = 0; i < strPlaylisName.length; i++) {
			if (strPlaylisName[i] != null) {
				if (strPlaylisName[i].equalsIgnoreCase(string)) {
					bIsrepeat = true;
					break;
				}
			}
		}
		return bIsrepeat;
	}

	/**
	 * Saves only notifications whose NotificationId is not stored yet. Rows of the result are
	 * filled only for those new notifications; rows for known ones stay null.
	 */
	public String[][] saveNotification(ArrayList<String[][]> arrNotiResponse, Context context) {
		String[][] strNotiData = null;
		if (arrNotiResponse != null) {
			strNotiData = new String[arrNotiResponse.size()][15];

			for (int j = 0; j <= arrNotiResponse.size() - 1; j++) {
				String[][] strRecords = arrNotiResponse.get(j);
				if (strRecords != null) {

					DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
					Dao<NotificationTable, Integer> noti_dao = dbh.getNotificationTableDao();
					try {
						List<NotificationTable> list = noti_dao.queryForEq("noti_id", getValueofRecord(strRecords, "NotificationId"));
						if (list.size() <= 0) {
							NotificationTable notiTable = new NotificationTable();
							strNotiData[j][Constants.NOTI_ID] = getValueofRecord(strRecords, "NotificationId");
							strNotiData[j][Constants.NOTI_ITEM_ID] = getValueofRecord(strRecords, "ItemId");
							strNotiData[j][Constants.NOTI_ITEM_TYPE] = getValueofRecord(strRecords, "ItemType");
							strNotiData[j][Constants.NOTI_TITLE] = getValueofRecord(strRecords, "NotificationTitle");
							strNotiData[j][Constants.NOTI_DESCRIPTION] = getValueofRecord(strRecords, "NotificationDescription");
							strNotiData[j][Constants.NOTI_IMG] = getValueofRecord(strRecords, "imageuri");

							notiTable.setNotificationTitle(strNotiData[j][Constants.NOTI_TITLE]);
							notiTable.setNotificationDescription(strNotiData[j][Constants.NOTI_DESCRIPTION]);
							notiTable.setNotificationItem_id(strNotiData[j][Constants.NOTI_ITEM_ID]);
							notiTable.setNotificationItem_type(strNotiData[j][Constants.NOTI_ITEM_TYPE]);
							// A non-numeric NotificationId throws NumberFormatException, which the
							// SQLException catch below does not take, so it leaves the method.
							notiTable.setNotificationid(Integer.parseInt(strNotiData[j][Constants.NOTI_ID]));
							notiTable.setImageUri(strNotiData[j][Constants.NOTI_IMG]);

							noti_dao.createOrUpdate(notiTable);
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}

		}
		return strNotiData;
	}

	/**
	 * fNameLname must be "first,last", for example "A,B". Returns true if any record matches both
	 * names case-insensitively, and logs a sign-up event for each match.
	 */
	public boolean validateUserDetails(ArrayList<String[][]> arrUserDetailsList, String fNameLname) {
		boolean bValidate = false;
		if (arrUserDetailsList != null) {
			String[] usrDetails = fNameLname.split(",");
			for (int k = 0; k < arrUserDetailsList.size(); k++) {
				String[][] strRecords = arrUserDetailsList.get(k);

				if (getValueofRecord(strRecords, "FirstName").equalsIgnoreCase(usrDetails[0])
						&& getValueofRecord(strRecords, "LastName").equalsIgnoreCase(usrDetails[1])) {
					bValidate = true;
					FlurryAgent.onStartSession(MainActivity.cContext, "YOUR_FLURRY_API_KEY");
					FlurryAgent.logEvent("User_SignUp");
				}
			}
		}
		return bValidate;
	}

	/**
	 * Turns ads on when activedays is at least adfreeperiod; for example, 30 and 30 enables them.
	 * This method never turns ads off. A missing field gives " ", and parseInt then throws out of
	 * the method.
	 */
	public void parseAdActivation(ArrayList<String[][]> arrAdActivation) {
		if (arrAdActivation != null) {
			for (int k = 0; k < arrAdActivation.size(); k++) {
				String[][] strRecords = arrAdActivation.get(k);
				int iActivationDays = Integer.parseInt(getValueofRecord(strRecords, "activedays"));
				int iAdFreePeriod = Integer.parseInt(getValueofRecord(strRecords, "adfreeperiod"));
				if (iActivationDays >= iAdFreePeriod) {

					Constants.bisAdEnabled = true;
					FlurryAgent.onStartSession(MainSplash.context, "YOUR_FLURRY_API_KEY");
					FlurryAgent.logEvent("AdEnabled");
					Log.e("Enable Ad", "Free Period Over Activate Ad");

				}
			}
		}

	}

	/**
	 * Upserts one CrbtTable row per record, keyed by trackid, returns per-operator rows, and then
	 * deletes stored rows whose trackid is missing from this response.
	 */
	public String[][] saveCRBTList(ArrayList<String[][]> arrCRBTList, Context context) {
		String[][] arrCRBT = null;
		if (arrCRBTList != null) {
			arrCRBT = new String[arrCRBTList.size()][15];
			try {
				DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
				Dao<CrbtTable, Integer> dp = dbh.getCrbtTableDao();
				// at is declared outside the loop. A record with no stored match reuses the
				// previous record's entity, overwriting all its fields and its id with this
				// record's values.
				CrbtTable at = null;
				for (int j = 0; j < arrCRBTList.size(); j++) {
					String[][] strRecords = arrCRBTList.get(j);

					List<CrbtTable> arlAt = dp.queryForEq("trackid", getValueofRecord(strRecords, "trackid"));
					if (arlAt != null && arlAt.size() > 0) {
						at = arlAt.get(0);
					}

					arrCRBT[j][Constants.crbt_ID] = getValueofRecord(strRecords, "id");
					arrCRBT[j][Constants.crbt_TRACKID] = getValueofRecord(strRecords, "trackid");
					arrCRBT[j][Constants.crbt_GRID] = getValueofRecord(strRecords, "Grid");
					arrCRBT[j][Constants.crbt_ISRC] = getValueofRecord(strRecords, "isrc");
					arrCRBT[j][Constants.crbt_AIRTEL] = getValueofRecord(strRecords, "CRBT_Airtel");
					arrCRBT[j][Constants.crbt_VODAFONE] = getValueofRecord(strRecords, "CRBT_Vodafone");
					// The key is read as "CRBT_IDEA" here and as "CRBT_Idea" below;
					// getValueofRecord ignores case, so both read the same field.
					arrCRBT[j][Constants.crbt_IDEA] = getValueofRecord(strRecords, "CRBT_IDEA");
					arrCRBT[j][Constants.crbt_AIRCEL] = getValueofRecord(strRecords, "CRBT_Aircel");
					arrCRBT[j][Constants.crbt_Docomo] = getValueofRecord(strRecords, "CRBT_Docomo");
					arrCRBT[j][Constants.crbt_Reliance] = getValueofRecord(strRecords, "CRBT_Reliance");
					arrCRBT[j][Constants.crbt_BSNL] = getValueofRecord(strRecords, "CRBT_BSNL");
					arrCRBT[j][Constants.crbt_MTS] = getValueofRecord(strRecords, "CRBT_MTS");
					arrCRBT[j][Constants.crbt_MTNL] = getValueofRecord(strRecords, "CRBT_MTNL");
					arrCRBT[j][Constants.crbt_Uninor] = getValueofRecord(strRecords, "CRBT_Uninor");
					arrCRBT[j][Constants.appID] = getValueofRecord(strRecords, "appid");

					if (at == null) {
						at = new CrbtTable();
					}
					at.setId(Integer.parseInt(getValueofRecord(strRecords, "id")));
					at.settrackid(getValueofRecord(strRecords, "trackid"));
					at.setGrid(getValueofRecord(strRecords, "Grid"));
					at.setisrc(getValueofRecord(strRecords, "isrc"));
					at.setCRBT_Airtel(getValueofRecord(strRecords, "CRBT_Airtel"));
					at.setCRBT_Vodafone(getValueofRecord(strRecords, "CRBT_Vodafone"));
					at.setCRBT_Idea(getValueofRecord(strRecords, "CRBT_Idea"));
					at.setCRBT_Aircel(getValueofRecord(strRecords, "CRBT_Aircel"));
					at.setCRBT_TataDocomo(getValueofRecord(strRecords, "CRBT_Docomo"));

					at.setCRBT_Reliance(getValueofRecord(strRecords, "CRBT_Reliance"));
					at.setCRBT_BSNL(getValueofRecord(strRecords, "CRBT_BSNL"));
					at.setCRBT_MTS(getValueofRecord(strRecords, "CRBT_MTS"));
					at.setCRBT_MTNL(getValueofRecord(strRecords, "CRBT_MTNL"));
					at.setCRBT_Uninor(getValueofRecord(strRecords, "CRBT_Uninor"));
					at.setappID(getValueofRecord(strRecords, "appid"));

					try {
						dp.createOrUpdate(at);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Same placeholder scheme as in saveSongs: two records give "?,?,-1". Here the
				// delete is not limited to one program list, so every stored row missing from this
				// response is removed.
				String strCondition = "";
				List<String> queryArgs = new ArrayList<String>();
				for (String[][] strSongList : arrCRBTList) {
					queryArgs.add(getValueofRecord(strSongList, "trackid"));
					strCondition += "?,";
				}
				strCondition += "-1";

				try {
					dp.executeRaw("DELETE FROM CrbtTable where trackid not in (" + strCondition + ")",
							queryArgs.toArray(new String[queryArgs.size()]));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return arrCRBT;
	}
}
