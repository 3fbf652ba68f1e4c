package com.cyrenia.bollywood_beauties.services;

import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Keeps the push token in prefs "mynotificationapp" ("uniqueid", "registered"), which
 * MainSplash.isRegistered reads.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	@Override
	public void onTokenRefresh() {
		String token = FirebaseInstanceId.getInstance().getToken();
		SharedPreferences.Editor editor = getSharedPreferences("mynotificationapp", MODE_PRIVATE).edit();
		editor.putString("uniqueid", token);
		editor.putBoolean("registered", true);
		// commit writes synchronously, so the token and the flag are stored before this method
		// returns.
		editor.commit();
	}
}
