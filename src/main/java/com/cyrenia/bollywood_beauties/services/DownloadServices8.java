package com.cyrenia.bollywood_beauties.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyrenia.bollywood_beauties.Constants;
import com.cyrenia.bollywood_beauties.DownloadSongsAndImages;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves the song row of each start (extra "songData") one after another on a worker thread, and
 * stops when the last one is done. A start without a row has nothing to save.
 */
public class DownloadServices8 extends Service {
	/**
	 * One worker thread, so saves run one at a time in the order the starts arrive.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// The row is read on the main thread. A null intent or a missing extra leaves it null, and
		// the task then only stops the service.
		final String[] row = intent != null ? intent.getStringArrayExtra("songData") : null;
		worker.execute(new Runnable() {
			public void run() {
				if (row != null)
					new DownloadSongsAndImages(getApplicationContext(), false, row[Constants.SONG_URI], 3,
							row[Constants.SONG_TITILE], row[Constants.ARTIST_NAME], "", "", 0).download();
				// stopSelf(startId) stops the service only when this is the latest start, so an
				// earlier task finishing does not end later saves.
				stopSelf(startId);
			}
		});
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		worker.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
