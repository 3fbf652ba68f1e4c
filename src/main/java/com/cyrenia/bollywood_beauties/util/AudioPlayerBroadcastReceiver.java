package com.cyrenia.bollywood_beauties.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrenia.bollywood_beauties.Constants;
import com.cyrenia.bollywood_beauties.services.DownloadServices8;

/**
 * Receives MainActivity's alarm and starts the song download service.
 */
public class AudioPlayerBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored. The intent carries no "songData", so DownloadServices8 only
		// stops itself.
		if ((Constants.strPackageName + "START_DOWNLOAD_SERVICE").equals(intent.getAction()))
			context.startService(new Intent(context, DownloadServices8.class));
	}
}
