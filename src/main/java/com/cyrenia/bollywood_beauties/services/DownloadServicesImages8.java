package com.cyrenia.bollywood_beauties.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.cyrenia.bollywood_beauties.CommonMethods;
import com.cyrenia.bollywood_beauties.DownloadSongsAndImages;

/**
 * Listens for the download-image broadcast (extra "strPassedFileName" = {url, folder}) and saves
 * each image into its cache folder.
 */
public class DownloadServicesImages8 extends Service {

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String[] strPassedFileName = intent.getStringArrayExtra("strPassedFileName");
			// Needs both the url and the folder; a missing or shorter extra is ignored.
			if (strPassedFileName == null || strPassedFileName.length < 2)
				return;
			// The folder name picks the type: thumbnail 1, banner 2, wallpaper 4. Any other folder
			// leaves 0, and nothing is saved.
			int type = 0;
			if ("thumbnail".equals(strPassedFileName[1]))
				type = 1;
			else if ("banner".equals(strPassedFileName[1]))
				type = 2;
			else if ("wallpaper".equals(strPassedFileName[1]))
				type = 4;
			if (type != 0)
				new DownloadSongsAndImages(context, true, strPassedFileName[0], type, "", "", "", "", 0);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Images are caught only while the service exists; onDestroy unregisters the receiver.
		registerReceiver(mReceiver, new IntentFilter(CommonMethods.DOWNLOAD_IMAGE_ACTION));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Sticky, so after the system kills the service it is recreated and the receiver is
		// registered again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
