/*
 * Collects, as static strings, the server endpoint URLs the app calls. Most end with an open
 * m::p3= parameter. Callers append the argument value and pass the result to
 * HTTPConnector.getResponse, which only turns spaces into %20. chkAppUpdate, getWallpaperList and
 * appUpdateUrl concatenate values from Constants once, when the class is initialised.
 */
package com.cyrenia.bollywood_beauties.reemparser;

import com.cyrenia.bollywood_beauties.Constants;

public class ReemConstants {
	/**
	 * This is the only field here that is not final, so other code can reassign it at run time.
	 * Its initial value equals updateStreamOnServer.
	 */
	public static String updateCRBTOnServer = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=DWNSTREAM";

	public static final String getCRBTcode = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=CRBT1&m::p3=";

	public static final String getAllCRBTcode = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=CRBT_GETALLDATA1&m::p3=";

	public static final String getBannerList = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPLA&m::p3=banner_list";

	/**
	 * Uses a gettoken query instead of the RS and RId pair shared by the gateway endpoints.
	 */
	public static final String getTimeFromServer = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?gettoken=gettoken";

	/**
	 * Calls a PHP script on the plain host rather than the servlet on port 8080, and carries no
	 * parameters.
	 */
	public static final String getOpNameFromServer = "http://apigateway.example/processing/CheckCRBT.php";

	public static final String getArtistAlbum = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GARA&m::p3=";

	public static final String getTrackDetails = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GTLA&m::p3=";

	public static final String visitUrl = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=VISIT&m::p3=";

	/**
	 * Sends fixed single-quoted values in m::p4 alongside p3, and the quotes travel in the URL
	 * exactly as written.
	 */
	public static final String getProgramlist = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPLAA&m::p3=program_list&m::p4='157','158'";

	/**
	 * getProgramListItems, getListTracks and getProgramListTracks hold the same RId=GPT URL as
	 * separate constants, so editing one leaves the other two unchanged.
	 */
	public static final String getProgramListItems = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPT&m::p3=";

	/**
	 * Search always asks for the first 15 rows from offset 0, and the track name is appended at
	 * the end.
	 */
	public static final String searchdetails = "http://apigateway.example:8080/AOMASearch/AOMASearchServlet?offset=0&rowcount=15&trackname=";

	/**
	 * Ends with an ampersand, so the caller appends further name=value pairs.
	 */
	public static final String saveUser = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=USER&";

	public static final String getTrackDetailsWithGrid = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GETTRACKWITHGRID&m::p3=";

	public static final String getListTracks = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPT&m::p3=";

	public static final String getProgramListAlbums = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPAL&m::p3=";

	public static final String getProgramListArtist = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPAR&m::p3=";

	public static final String saveFavouriteItem = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=SAVEFAV&m::p3=";

	public static final String getFavouriteItems = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GETFAV&m::p3=";

	public static final String removeFavouriteItem = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=REMOVEFAV&m::p3=";

	public static final String getAlbumDetails_favourites = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GALAFAV&m::p3=";

	public static final String getAlbumTracks = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GAT&m::p3=";

	public static final String deletePlaylist = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=DELETPL&m::p3=";

	public static final String deletePlaylistEx = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=DELETPLEX&m::p3=";

	public static final String deletePlaylistSong = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=DELETPLSONG&m::p3=";

	public static final String deletePlaylistSongEx = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=DELETPLSONGEX&m::p3=";

	public static final String getPlaylists = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GETALLPL&m::p3=";

	public static final String getPlaylistsSongs = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GETPLSONGS&m::p3=";

	public static final String savePlaylist = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=SAVEPL&m::p3=";

	public static final String sharePlaylist = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=UPDATEPL&m::p3=";

	public static final String savePlaylistSong = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=SAVEPLSONG&m::p3=";

	/**
	 * updateStreamOnServer, updateCount, signInuser, validateUser and clReport end right after the
	 * RId value, with no open parameter to fill.
	 */
	public static final String updateStreamOnServer = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=DWNSTREAM";

	public static final String updateCount = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=UPDTCNT";

	public static final String getProgramListTracks = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPT&m::p3=";

	public static final String signInuser = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=SIGNIN";

	public static final String validateUser = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=VLDTUSR";

	public static final String forgotPassword = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=FORGOTPASSWORD&m::p3=";

	public static final String getArtistDetails = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GARD&m::p3=";

	/**
	 * Takes its argument through a url= parameter, on a host given by address rather than by name.
	 */
	public static final String getAkamaiToken = "http://203.0.113.10/sgettoken.php?url=";

	public static final String clReport = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=CLREPORT";

	/**
	 * The open parameter here is m::p1 instead of m::p3, and the host is given by address.
	 */
	public static final String getnotification = "http://203.0.113.10:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=NOTF1&m::p1=";

	public static final String getActivateAd = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=ACTIVEDAYS&m::p3=";

	/**
	 * The m::p3 value is already filled with Constants.appid, so nothing needs to be appended.
	 */
	public static final String chkAppUpdate = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=CHKVRSNFA&m::p3="
			+ Constants.appid;

	public static final String getSettingInfo = "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GETSETINFO&m::p3=";

	/**
	 * Like chkAppUpdate, the app id is already appended to m::p3.
	 */
	public static final String getWallpaperList =  "http://apigateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GWALL&m::p3="+Constants.appid;

	/**
	 * A content path ending in Constants.apkName, served outside the gateway servlet.
	 */
	public static final String appUpdateUrl = "http://apigateway.example/content/"
			+ Constants.apkName;

}
