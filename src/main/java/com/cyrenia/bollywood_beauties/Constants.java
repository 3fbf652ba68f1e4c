/*
 * Holds the app's fixed identifiers and server URLs, the cell indexes by which every String[] row
 * is addressed, and mutable statics that serve as state shared by the screens, the player and
 * CommonMethods. None of it is synchronized or saved; values last for the process and start from
 * the initializers here.
 */
package com.cyrenia.bollywood_beauties;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

/**
 * App-wide settings, column indexes of the song, list, wallpaper, CRBT and notification rows, and
 * the state shared between the screens.
 */
public class Constants {
	/**
	 * Also names the folder under external storage that song downloads are written to.
	 */
	public static final String appName = "BollywoodBeauties";
	/**
	 * Sent as the m::p5 parameter by CommonMethods.UpdateBuyAndLaterOnServer.
	 */
	public static final String appid = "157";
	public static final String apkName = "BollywoodBeauties.apk";
	public static final String strPackageName = "com.cyrenia.bollywood_beauties";
	public static final String MyPREFERENCES = "BollywoodBeautiesPrefs";
	public static final String tokenId = "bb2016c7a9e4f1d3";
	public static final String strBaseUrl = "http://apphandler.example/content/";
	public static final String strBaseUrl1 = "http://apphandler.example/content/wallpaper/";
	public static final String STREAM_QALITY = "64";
	public static final String YT_KEY = "BollywoodBeautiesYouTubeKey";
	public static final String AdSense_Id_INTERSTITIAL = "ca-app-pub-bollywood-beauties/interstitial";
	public static final String fortumoserviceId = "bollywood_beauties_service";
	public static final String fortumoinAppSecret = "bollywood_beauties_secret";
	public static String programId = "157";

	// song row columns
	public static final int SONG_TITILE = 0;
	/**
	 * Queue membership and next/previous lookups use this cell as the song's key.
	 */
	public static final int SONG_URI = 1;
	public static final int IMAGE_URI = 2;
	public static final int IMAGE_URI2 = 3;
	public static final int ARTIST_NAME = 4;
	public static final int SONG_DURATION = 5;
	/**
	 * Holds "youtubeid" for videos and "id" for songs, and serves as the track id of player-queue
	 * entries.
	 */
	public static final int YOUTTUBE_URI = 6;
	/**
	 * Indexes 7 to 11 lie past the seven-cell rows that CommonMethods builds, so they fit only
	 * longer rows.
	 */
	public static final int TRACK_ID = 7;
	public static final int PROMOTIONAL_TITLE = 8;
	public static final int SERVICE_ID = 9;
	public static final int INAPP_SECRET = 10;
	public static final int SEQ_NO = 11;

	// album and artist rows
	public static final int ALBUM_TITLE = 0;
	public static final int ALBUM_ID = 1;
	public static final int ALBUM_LBLCLNCODE = 3;
	public static final int ARTIST_TITLE = 0;
	public static final int ARTIST_OPENID = 3;
	public static final int ARTIST_ID = 5;

	// list title rows
	public static final int LIST_TITLE = 0;
	/**
	 * ConvertJsonToStringArray overwrites this cell with "song".
	 */
	public static final int LIST_ITEM_TYPE = 1;
	public static final int LIST_ID = 2;

	// wallpaper rows
	public static final int WALL_ID = 0;
	public static final int WALL_TITLE = 1;
	/**
	 * Holds the JSON "image" URL, which is also the URL downloaded for the wallpaper.
	 */
	public static final int WALL_IMAGEURI2 = 2;
	public static final int WALL_GALLNAME = 3;

	// notification rows
	public static final int NOTI_ID = 0;
	public static final int NOTI_ITEM_ID = 1;
	public static final int NOTI_ITEM_TYPE = 2;
	public static final int NOTI_TITLE = 3;
	public static final int NOTI_DESCRIPTION = 4;
	public static final int NOTI_IMG = 5;

	// CRBT rows
	public static final int crbt_ID = 0;
	public static final int crbt_TRACKID = 1;
	public static final int crbt_GRID = 2;
	public static final int crbt_ISRC = 3;
	public static final int crbt_AIRTEL = 4;
	public static final int crbt_VODAFONE = 5;
	public static final int crbt_IDEA = 6;
	public static final int crbt_AIRCEL = 7;
	public static final int crbt_Docomo = 8;
	public static final int crbt_Reliance = 9;
	public static final int crbt_BSNL = 10;
	public static final int crbt_MTS = 11;
	public static final int crbt_MTNL = 12;
	public static final int crbt_Uninor = 13;
	/**
	 * Last of the 15 CRBT cells, matching the row width used in ConvertJsonToStringArrayCRBT.
	 */
	public static final int appID = 14;

	// list kinds
	public static final int PROGRAM_LIST = 1;
	public static final int BANNER_LIST = 2;
	public static final int iSongList = 1;
	public static final int iAlbumList = 2;
	public static final int iArtistsList = 3;
	public static final int iVideoSongList = 4;

	// screen states
	public static final int ON_MAIN_SCREEEN = 1;
	/**
	 * Equal to ON_MAIN_SCREEEN, so a state value of 1 cannot tell these two screens apart.
	 */
	public static final int ON_ARTIST_MAIN_SCREEEN = 1;
	public static final int ON_ARTIST_ALBUM_SCREEEN = 2;
	public static final int ON_ARTIST_ALBUM_SONG_SCREEEN = 3;

	// error codes broadcast to MainActivity
	public static final int ERR_TIMEOUT = 1;
	public static final int ERR_SERVER = 2;

	/**
	 * Stays null until set; image lookups and cache downloads return without doing anything while
	 * it is null.
	 */
	public static String ApplicationCachePath;
	public static SharedPreferences sharedPreferences;
	public static String strOperatorName;
	public static String DownloadTitle;
	public static TextView displayTitle;
	public static String setCurrentListSelectedItem;
	/**
	 * Built once by CommonMethods.loadAd and then reused for every banner.
	 */
	public static AdRequest adRequest;
	public static AdRequest adRequestInterstitial;

	public static String[][] astrListTitle;
	public static String[][] astrListTitleTemp;
	public static ArrayList<String[][]> astrProgramListSong;
	public static ArrayList<String[][]> astrProgramListSongTemp;
	public static ArrayList<String> arrDirtyProgramList = new ArrayList<String>();
	public static String[][] AudioData;
	public static String[][] VideoData;
	public static String[][] WallpaperData;
	public static String[][] CrbtData;
	public static String[][] banner_Data;
	/**
	 * Rows are in the seven-cell song layout; next and previous search it by SONG_URI.
	 */
	public static ArrayList<String[]> player_queue = new ArrayList<String[]>();
	public static ArrayList<String> strSongDetails = new ArrayList<String>();
	public static ArrayList<String> strAlbumDetails = new ArrayList<String>();

	public static String strCurrentSong_Name;
	/**
	 * moveInQueue finds the current position by comparing this value with each queued SONG_URI.
	 */
	public static String strCurrentSong_URL;
	public static String strCurrentSong_Thumbnail_URL;
	public static String strCurrentSong_Panel_URL;
	public static String strCurrentSong_Artist_Name;
	/**
	 * Shown with "." replaced by ":" when playback starts.
	 */
	public static String strCurrentSong_Duration;
	public static String strCurrentSong_TrackId;

	public static int iNumberOfAttempts = 0;
	public static int iCurrentList = iSongList;
	public static int iList_Download = 0;
	public static int iPosition = 0;
	public static int iBanner_Count = 0;
	public static int iAlbumState = 0;
	public static int iArtistState = 0;

	/**
	 * Gates ConfigureAd, Displayinterstitial and loadAd; with false, banners are hidden and no
	 * interstitial is built.
	 */
	public static boolean bisAdEnabled = false;
	public static boolean bisFirstTime = true;
	public static boolean bUpdate = true;
	public static boolean bOffline = false;
	public static boolean bIsFirstTimeToLoadData = true;
	public static boolean bAppPause = false;
	public static boolean bSongButton = false;
	public static boolean bWallpaper = false;
	public static boolean bVideoButton = false;
	/**
	 * Set by the player's share action.
	 */
	public static boolean bShareFromPlayer = false;
	/**
	 * Toggled by the repeat icon and read when a song completes.
	 */
	public static boolean bRepeat = false;
	public static boolean bSearchViewItemClick = false;
	public static boolean bInsearchFragment = false;
	public static boolean bSongs_Loaded = false;
	public static boolean bonBack = false;
	public static boolean isAppUpdateAvailble = false;
	public static boolean isForceAppUpdateAvailble = false;
	public static boolean forceUpradeChecking = true;
}
