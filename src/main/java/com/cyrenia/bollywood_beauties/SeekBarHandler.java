package com.cyrenia.bollywood_beauties;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.widget.SeekBar;

/**
 * Keeps the drawer's seek bar at the player's position while a song plays and MainActivity is in
 * front. Each task takes one reading and waits a second; while the song still plays, it hands on
 * to a new task on the thread pool, so the serial executor that the image tasks share stays free.
 * A newer task (from the next onResume) takes over from an older one.
 */
public class SeekBarHandler extends AsyncTask<Void, Integer, Void> {
	/**
	 * The task started most recently. onPostExecute chains only from this one, so an older task
	 * stops once a newer one has begun.
	 */
	static SeekBarHandler current;

	@Override
	protected void onPreExecute() {
		// This runs on the UI thread as the task is started, so a newer task takes over current
		// before the older task's onPostExecute checks it.
		current = this;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (!isPlaying())
			return null;
		try {
			MediaPlayer mp = GenericOnTouchListner.mediaPlayer;
			publishProgress(mp.getCurrentPosition(), mp.getDuration());
			// The one-second wait sets the update rate. Each chained task gives one reading, so
			// the bar moves once a second.
			Thread.sleep(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (MainActivity.mainPlayerDrawer == null)
			return;
		SeekBar songProgressBar = (SeekBar) MainActivity.mainPlayerDrawer.findViewById(R.id.songProgressBar);
		if (songProgressBar != null) {
			// values[1] is the duration and values[0] the position, both in the same unit, so the
			// bar's max is the song length and no scaling is needed.
			songProgressBar.setMax(values[1]);
			songProgressBar.setProgress(values[0]);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		if (current == this && isPlaying())
			new SeekBarHandler().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * This is false when MainActivity is not in front, when there is no player, or when isPlaying
	 * throws IllegalStateException.
	 */
	static boolean isPlaying() {
		try {
			return MainActivity.isViewOn && GenericOnTouchListner.mediaPlayer != null
					&& GenericOnTouchListner.mediaPlayer.isPlaying();
		} catch (IllegalStateException e) {
			return false;
		}
	}
}
