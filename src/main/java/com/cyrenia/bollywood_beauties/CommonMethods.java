/*
 * Turns server JSON arrays into the fixed-column String rows kept in Constants (songs, videos,
 * wallpapers, CRBT) and asks for each image they reference, either by broadcasting
 * DOWNLOAD_IMAGE_ACTION or by starting a DownloadSongsAndImages thread. The same seven-cell song
 * rows then feed the player queue, which is stored through the ORMLite PlayerQTable DAO and
 * rebuilt in memory from it. Static helpers around this show ads only while Constants.bisAdEnabled
 * is set, put cached images on views, log Flurry events, send error broadcasts and a server
 * report, and check for or open an app upgrade. Null input and failures mostly end in an early
 * return, false or null rather than an exception.
 */
package com.cyrenia.bollywood_beauties;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.cyrenia.bollywood_beauties.database.AlbumTable;
import com.cyrenia.bollywood_beauties.database.DataBaseHelper;
import com.cyrenia.bollywood_beauties.database.PlayerQTable;
import com.cyrenia.bollywood_beauties.database.VideoTableBase;
import com.cyrenia.bollywood_beauties.reemparser.ReemConstants;
import com.cyrenia.bollywood_beauties.reemparser.ReemParser;
import com.cyrenia.bollywood_beauties.services.DownloadServices8;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonMethods {
	/**
	 * Action of the broadcast built by BroadCastErrorAlert; receivers read the int extra
	 * "error_code".
	 */
	public static final String ERROR_ALERT_ACTION = "ERROR_ALERT_Bollywood Beauties";
	/**
	 * Intent action matching is exact, so the trailing space is part of the action a receiver has
	 * to register for.
	 */
	public static final String DOWNLOAD_IMAGE_ACTION = "DOWNLOAD_IMAGE_Bollywood Beauties ";

	// Stored actress objects in the index order of GHoriListViewAdapter
	static final String[] ARTIST_KEYS = { "PriyankaObject", "KajolObject", "AliyaObject", "KareenaObject",
			"KatrinaObject", "SonamObject" };

	/**
	 * Shared by ConfigureAd, which replaces it on each call, and Displayinterstitial, which does
	 * nothing until it exists and has loaded.
	 */
	public static InterstitialAd interstitial;

	/**
	 * Fills Constants.AudioData and Constants.VideoData from the two arrays and requests every
	 * thumbnail of the new rows. A null array leaves the previous data of that kind untouched.
	 */
	public void ConvertJsonToStringArray(Context context, ArrayList<String> titles, JSONArray audio, JSONArray video) {
		if (audio != null) {
			Constants.AudioData = getSingleStingData(context, audio);
			broadcastThumbnails(Constants.AudioData, context);
		}
		if (video != null) {
			Constants.VideoData = getRows(video, true);
			broadcastThumbnails(Constants.VideoData, context);
		}
		// Marks only the first min(titles.size(), astrListTitle.length) rows: 3 titles against 5
		// title rows touch rows 0 to 2 and leave rows 3 and 4 as they were.
		if (titles != null && Constants.astrListTitle != null) {
			for (int i = 0; i < titles.size() && i < Constants.astrListTitle.length; i++) {
				if (titles.get(i) != null && Constants.astrListTitle[i] != null)
					Constants.astrListTitle[i][Constants.LIST_ITEM_TYPE] = "song";
			}
		}
	}

	/**
	 * Requests IMAGE_URI for each row and IMAGE_URI2 only when it differs, so a video row, whose
	 * two image cells hold the same value, gives a single request.
	 */
	private static void broadcastThumbnails(String[][] rows, Context context) {
		if (context == null)
			return;
		for (int i = 0; i < rows.length; i++) {
			broadcastDownload(rows[i][Constants.IMAGE_URI], "thumbnail", context);
			// These cells are never null, because getRows fills them with optString, which gives
			// "" for a missing key; broadcastDownload then drops a blank URL.
			if (!rows[i][Constants.IMAGE_URI2].equals(rows[i][Constants.IMAGE_URI]))
				broadcastDownload(rows[i][Constants.IMAGE_URI2], "thumbnail", context);
		}
	}

	public String[][] getSingleStingData(Context context, JSONArray audio) {
		return getRows(audio, false);
	}

	/**
	 * Song row = {title, url, image, image2, artist, duration, id}; video row = {title, "", image,
	 * image, artist, duration, youtubeid}.
	 */
	private static String[][] getRows(JSONArray array, boolean bVideo) {
		ArrayList<String[]> arrRows = new ArrayList<String[]>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				// Entries that are not JSON objects are skipped, so the result can be shorter than
				// the input array.
				if (obj == null)
					continue;
				// Seven cells, song columns 0 to 6 of Constants; TRACK_ID and the later columns do
				// not exist in these rows.
				String[] strRow = new String[7];
				strRow[Constants.SONG_TITILE] = obj.optString("title");
				strRow[Constants.IMAGE_URI] = obj.optString("image");
				strRow[Constants.ARTIST_NAME] = obj.optString("artist");
				strRow[Constants.SONG_DURATION] = obj.optString("duration");
				if (bVideo) {
					strRow[Constants.SONG_URI] = "";
					strRow[Constants.IMAGE_URI2] = obj.optString("image");
					strRow[Constants.YOUTTUBE_URI] = obj.optString("youtubeid");
				} else {
					strRow[Constants.SONG_URI] = obj.optString("url");
					strRow[Constants.IMAGE_URI2] = obj.optString("image2");
					strRow[Constants.YOUTTUBE_URI] = obj.optString("id");
				}
				arrRows.add(strRow);
			}
		}
		return arrRows.toArray(new String[arrRows.size()][]);
	}

	/**
	 * Searches the audio list stored under each ARTIST_KEYS entry, in that order, for a row whose
	 * id cell equals id. The first match wins, and its whole artist JSON is saved as
	 * "ArtistObject". Returns null when no stored list holds the id; entries that fail to parse
	 * are logged and skipped.
	 */
	public String[] getSongFromTackId(Context context, String id) {
		if (context == null || id == null)
			return null;
		SharedPreferences prefs = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
		for (int k = 0; k < ARTIST_KEYS.length; k++) {
			String strObject = prefs.getString(ARTIST_KEYS[k], null);
			if (strObject == null)
				continue;
			try {
				// A missing "audio" key gives null here, and getRows turns that into an empty
				// array, so the loop below does not run.
				JSONArray audio = new JSONObject(strObject).optJSONArray("audio");
				String[][] songs = getSingleStingData(context, audio);
				for (int i = 0; i < songs.length; i++) {
					if (id.equals(songs[i][Constants.YOUTTUBE_URI])) {
						prefs.edit().putString("ArtistObject", strObject).commit();
						return songs[i];
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Replaces Constants.WallpaperData with one 4-cell row per array entry and starts a type 4
	 * (wallpaper folder) download for each non-empty image URL. The array is sized before any
	 * filtering, so a non-object entry leaves a row of four nulls.
	 */
	public void ConvertJsonToStringArrayWallpaper(Context context, JSONArray array) {
		if (array == null)
			return;
		Constants.WallpaperData = new String[array.length()][4];
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			if (obj == null)
				continue;
			Constants.WallpaperData[i][Constants.WALL_ID] = obj.optString("id");
			Constants.WallpaperData[i][Constants.WALL_TITLE] = obj.optString("title");
			Constants.WallpaperData[i][Constants.WALL_IMAGEURI2] = obj.optString("image");
			Constants.WallpaperData[i][Constants.WALL_GALLNAME] = obj.optString("gallery");

			// The download thread is given the application context, which outlives a calling
			// Activity.
			if (context != null && Constants.WallpaperData[i][Constants.WALL_IMAGEURI2].length() > 0)
				new DownloadSongsAndImages(context.getApplicationContext(), true,
						Constants.WallpaperData[i][Constants.WALL_IMAGEURI2], 4, "", "", "", "", 0);
		}
	}

	/**
	 * Replaces Constants.CrbtData with one 15-cell row per entry; appID at index 14 is the last
	 * cell. Missing keys become "" through optString, and a non-object entry leaves a row of
	 * nulls.
	 */
	public void ConvertJsonToStringArrayCRBT(JSONArray array) {
		if (array == null)
			return;
		Constants.CrbtData = new String[array.length()][15];
		for (int j = 0; j < array.length(); j++) {
			JSONObject obj = array.optJSONObject(j);
			if (obj == null)
				continue;
			Constants.CrbtData[j][Constants.crbt_ID] = obj.optString("id");
			Constants.CrbtData[j][Constants.crbt_TRACKID] = obj.optString("trackid");
			Constants.CrbtData[j][Constants.crbt_GRID] = obj.optString("Grid");
			Constants.CrbtData[j][Constants.crbt_ISRC] = obj.optString("isrc");
			Constants.CrbtData[j][Constants.crbt_AIRTEL] = obj.optString("CRBT_Airtel");
			Constants.CrbtData[j][Constants.crbt_VODAFONE] = obj.optString("CRBT_Vodafone");
			Constants.CrbtData[j][Constants.crbt_IDEA] = obj.optString("CRBT_IDEA");
			Constants.CrbtData[j][Constants.crbt_AIRCEL] = obj.optString("CRBT_Aircel");
			Constants.CrbtData[j][Constants.crbt_Docomo] = obj.optString("CRBT_Docomo");
			Constants.CrbtData[j][Constants.crbt_Reliance] = obj.optString("CRBT_Reliance");
			Constants.CrbtData[j][Constants.crbt_BSNL] = obj.optString("CRBT_BSNL");
			Constants.CrbtData[j][Constants.crbt_MTS] = obj.optString("CRBT_MTS");
			Constants.CrbtData[j][Constants.crbt_MTNL] = obj.optString("CRBT_MTNL");
			Constants.CrbtData[j][Constants.crbt_Uninor] = obj.optString("CRBT_Uninor");
			Constants.CrbtData[j][Constants.appID] = obj.optString("appid");
		}
	}

	// ------- Ads -------
	public void ConfigureAd(Activity activity) {
		// Builds a fresh interstitial on every call and starts loading it. Ads stay off while
		// bisAdEnabled keeps its default of false.
		if (Constants.bisAdEnabled) {
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId(Constants.AdSense_Id_INTERSTITIAL);
			Constants.adRequestInterstitial = new AdRequest.Builder().build();
			interstitial.loadAd(Constants.adRequestInterstitial);
		}
	}

	/**
	 * Shows only an ad that has finished loading, so a call before ConfigureAd or before the load
	 * completes does nothing.
	 */
	public static void Displayinterstitial() {
		if (Constants.bisAdEnabled && interstitial != null && interstitial.isLoaded())
			interstitial.show();
	}

	public static void loadAd(View root) {
		if (root == null)
			return;
		// The banner is looked up inside root; with ads off it is hidden, otherwise it is shown
		// and loaded with one AdRequest that is built on first use and reused through
		// Constants.adRequest.
		View adView = root.findViewById(R.id.album_details_adView);
		if (adView == null)
			return;
		if (Constants.bisAdEnabled) {
			adView.setVisibility(View.VISIBLE);
			if (Constants.adRequest == null)
				Constants.adRequest = new AdRequest.Builder().build();
			if (adView instanceof AdView)
				((AdView) adView).loadAd(Constants.adRequest);
		} else {
			adView.setVisibility(View.GONE);
		}
	}

	/**
	 * Blocking GET with 5 s connect and 5 s read limits, so it can take about 10 s. Only status
	 * 200 counts as connected. Any exception gives false, including the platform's refusal of
	 * network access on the main thread.
	 */
	public static boolean isConnectedToServer() {
		HttpURLConnection conn = null;
		try {
			URL url = new URL("http://apphandler.example/apphandler/api/index.php");
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.connect();
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	// ------- Images -------
	public static void setImageView(ImageView imageView, String filePath) {
		// A missing file or an image that will not decode leaves the view's current image in
		// place.
		if (imageView == null || filePath == null || !new File(filePath).exists())
			return;
		Bitmap bm = BitmapFactory.decodeFile(filePath);
		if (bm != null)
			imageView.setImageBitmap(bm);
	}

	@SuppressWarnings("deprecation")
	public static void setBackgroundImage(View view, String imageUrl, Context context) {
		if (view == null || imageUrl == null || Constants.ApplicationCachePath == null)
			return;
		// Maps the URL to its cached thumbnail by the last path segment, the same name
		// DownloadSongsAndImages gives type 1 files: ".../img/a1.jpg" becomes ApplicationCachePath
		// + "/albumThumbnails/a1.jpg".
		String strPath = Constants.ApplicationCachePath + "/albumThumbnails/"
				+ imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
		if (!new File(strPath).exists())
			return;
		Bitmap bm = BitmapFactory.decodeFile(strPath);
		if (bm == null)
			return;
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bm);
		// setBackground exists from API 16; older devices use the deprecated
		// setBackgroundDrawable, which is why the warning is suppressed.
		if (Build.VERSION.SDK_INT >= 16) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	// The highlight that HomeFragment.setViewTransparent clears
	public static void setItemSelected(View row, Context context) {
		// Colors the row's layout and both text views, skipping any view the row lacks; context
		// has to be non-null for the color lookups.
		if (row == null)
			return;
		View mainLayout = row.findViewById(R.id.mainLayout);
		if (mainLayout != null)
			mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.selected_item_bg));
		TextView txtTitle = (TextView) row.findViewById(R.id.txtPrimary_SongTitle);
		if (txtTitle != null)
			txtTitle.setTextColor(ContextCompat.getColor(context, R.color.selected_text_color));
		TextView txtArtist = (TextView) row.findViewById(R.id.txtSecondary_SongArtist);
		if (txtArtist != null)
			txtArtist.setTextColor(ContextCompat.getColor(context, R.color.selected_text_color));
	}

	/**
	 * Logs a single "User_Path" event whose parameters are the screen, title and type.
	 */
	public static void callFlurryAgentForUserPath(Context context, String strScreen, String strTitle, String strType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Screen", strScreen);
		params.put("Title", strTitle);
		params.put("Type", strType);
		FlurryAgent.logEvent("User_Path", params);
	}

	// ------- Player queue -------
	public static boolean CheckSongExistsinPlayerQueue(String[] row) {
		// Matches by SONG_URI only, and case-sensitively; a row whose SONG_URI is null never
		// matches.
		if (row == null)
			return false;
		for (String[] strQueued : Constants.player_queue) {
			if (strQueued != null && strQueued[Constants.SONG_URI] != null
					&& strQueued[Constants.SONG_URI].equals(row[Constants.SONG_URI]))
				return true;
		}
		return false;
	}

	/**
	 * Stores a queue entry keyed by YOUTTUBE_URI, or by SONG_URI when that cell is null. An
	 * existing row with the same track id stops the insert, so repeated adds keep a single entry.
	 * Only the database changes here; Constants.player_queue is left as it is.
	 */
	public static void addtoPlayerQue(Context context, String[] row) {
		if (row == null)
			return;
		try {
			Dao<PlayerQTable, Integer> dao = DataBaseHelper.getSingleTonDatabase(context).getPlayerQTableDao();
			String strTrackId = row[Constants.YOUTTUBE_URI] != null ? row[Constants.YOUTTUBE_URI] : row[Constants.SONG_URI];
			if (dao.queryForEq(VideoTableBase.TRACKID, new SelectArg(strTrackId)).size() > 0)
				return;
			PlayerQTable pq = new PlayerQTable();
			pq.setTrackid(strTrackId);
			pq.setSongTitle(row[Constants.SONG_TITILE]);
			pq.setSong_url(row[Constants.SONG_URI]);
			// A null image cell is stored as "".
			pq.setImage_uri(row[Constants.IMAGE_URI] != null ? row[Constants.IMAGE_URI] : "");
			pq.setPanelImage_uri(row[Constants.IMAGE_URI2]);
			pq.setArtistName(row[Constants.ARTIST_NAME]);
			pq.setDuration(row[Constants.SONG_DURATION]);
			pq.setStart_alpha("ALL");
			dao.createOrUpdate(pq);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends the stored entries, in ascending _ID order, to Constants.player_queue and skips any
	 * whose SONG_URI is already queued, so calling it again adds no duplicates.
	 */
	public static void GetPlayerQueueFromDatabase(Context context) {
		try {
			Dao<PlayerQTable, Integer> dao = DataBaseHelper.getSingleTonDatabase(context).getPlayerQTableDao();
			List<PlayerQTable> list = dao.queryBuilder().orderBy(VideoTableBase._ID, true).query();
			for (PlayerQTable pq : list) {
				// Rebuilds the seven-cell layout of getRows, with the stored track id in
				// YOUTTUBE_URI.
				String[] strRow = new String[7];
				strRow[Constants.SONG_TITILE] = pq.getSongTitle();
				strRow[Constants.SONG_URI] = pq.getSong_url();
				strRow[Constants.IMAGE_URI] = pq.getImage_uri();
				strRow[Constants.IMAGE_URI2] = pq.getPanelImage_uri();
				strRow[Constants.ARTIST_NAME] = pq.getArtistName();
				strRow[Constants.SONG_DURATION] = pq.getDuration();
				strRow[Constants.YOUTTUBE_URI] = pq.getTrackid();
				if (!CheckSongExistsinPlayerQueue(strRow))
					Constants.player_queue.add(strRow);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * {title, primary artist, image uri, album id, label code}, as ReemParser.saveArtistAlbum
	 * builds it; null when the album is not stored.
	 */
	public static String[] getAlbumDetailsFromDatabase(Context context, int albumId) {
		try {
			Dao<AlbumTable, Integer> dao = DataBaseHelper.getSingleTonDatabase(context).getAlbumTabaleDao();
			// The album id is compared as a string, and only the first matching row is used.
			List<AlbumTable> list = dao.queryForEq(AlbumTable.ALBMID, new SelectArg(String.valueOf(albumId)));
			if (list != null && list.size() > 0) {
				AlbumTable at = list.get(0);
				return new String[] { at.getTitle(), at.getPrimary_artist(), at.getImage_uri(), at.getAlbumId(),
						at.getLabel_collection_code() };
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void openNetworkAlert(Context context) {
		new AlertDialog.Builder(context).setTitle("Network")
				.setMessage("No network connection. Please check your connection and try again.")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// OK only dismisses the dialog.
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Starts DownloadServices8 once for each non-null row, passing the whole row as the "songData"
	 * extra. Nothing is awaited here.
	 */
	public static void DownloadAll(String[][] rows, Context context, int listType) {
		if (rows == null)
			return;
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] == null)
				continue;
			Intent intent = new Intent(context, DownloadServices8.class);
			intent.putExtra("songData", rows[i]);
			context.startService(intent);
		}
	}

	public static void turnOffAllMenus() {
		// Hides every item of the top menu; does nothing while MainActivity.topMenu is null.
		if (MainActivity.topMenu != null) {
			for (int i = 0; i < MainActivity.topMenu.size(); i++)
				MainActivity.topMenu.getItem(i).setVisible(false);
		}
	}

	/**
	 * Registers an existing file in the external image store. A mime value that is null or "Non",
	 * in any letter case, becomes image/jpeg. Insert failures are logged, not rethrown.
	 */
	public static void saveMediaEntry(String filePath, String title, String description, String mimeOrNon,
			long dateTaken, Context context) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, title);
		values.put(MediaStore.Images.Media.DESCRIPTION, description);
		values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
		if (mimeOrNon == null || mimeOrNon.equalsIgnoreCase("Non"))
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		else
			values.put(MediaStore.Images.Media.MIME_TYPE, mimeOrNon);
		values.put(MediaStore.Images.Media.DATA, filePath);
		try {
			context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ------- Server reports and broadcasts -------
	public static void UpdateBuyAndLaterOnServer(final int code, final String title, int flag, final Context context) {
		// Only flag 1 sends anything, and the request runs on a new thread so the caller is not
		// blocked.
		if (flag != 1)
			return;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The title is URL-encoded as UTF-8, with null sent as "": "Tum Hi" goes out
					// as "Tum+Hi". Constants.appid follows as m::p5.
					String url = ReemConstants.updateStreamOnServer + "&m::p3=" + code + "&m::p4="
							+ URLEncoder.encode(title == null ? "" : title, "UTF-8") + "&m::p5=" + Constants.appid;
					new ReemParser().getPlainOPRecord(url, context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	public static void BroadCastErrorAlert(Context context, int errorCode) {
		if (context == null)
			return;
		Intent intent = new Intent();
		intent.setAction(ERROR_ALERT_ACTION);
		intent.putExtra("error_code", errorCode);
		context.sendBroadcast(intent);
	}

	/**
	 * Sends {url, folder} as the "strPassedFileName" extra. A null context and a null or blank URL
	 * are dropped, so empty image cells never produce a request.
	 */
	public static void broadcastDownload(String url, String folder, Context context) {
		if (context == null || url == null || url.trim().length() == 0)
			return;
		String[] strPassedFileName = new String[2];
		strPassedFileName[0] = url;
		strPassedFileName[1] = folder;
		Intent intent = new Intent();
		intent.putExtra("strPassedFileName", strPassedFileName);
		intent.setAction(DOWNLOAD_IMAGE_ACTION);
		context.sendBroadcast(intent);
	}

	// ------- App upgrade -------
	public static boolean CheckForceUpgrade(String installedVersion, String serverVersion) {
		try {
			int iInstalled = Integer.parseInt(installedVersion.trim().split("\\.")[0]);
			int iServer = Integer.parseInt(serverVersion.trim().split("\\.")[0]);
			return iServer > iInstalled;
		} catch (Exception e) {
			return false;
		}
	}

	public static void UpdateApp(String apkUrl, Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
			// NEW_TASK lets a context that is not an Activity start the viewer; a failure, such as
			// no app able to open the URL, is only logged.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e("UpdateApp", "Unable to open " + apkUrl, e);
		}
	}
}
