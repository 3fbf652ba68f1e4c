package com.cyrenia.bollywood_beauties.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utilities {

	/**
	 * False for a null context, no connectivity service, no active network, or a network not yet
	 * connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null)
			return false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null)
			return false;
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
