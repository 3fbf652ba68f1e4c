package com.cyrenia.bollywood_beauties.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.cyrenia.bollywood_beauties.Constants;
import com.cyrenia.bollywood_beauties.GenericOnTouchListner;
import com.cyrenia.bollywood_beauties.MainActivity;
import com.cyrenia.bollywood_beauties.util.LaunchNotificationPlayer;

/**
 * Runs the player notification's buttons (extra "command": prev, start, pause, next) and refreshes
 * the notification. MainActivity also binds to it.
 */
public class NotificationReceiverService extends Service {
	/**
	 * Clients in the same process get this service instance through getService.
	 */
	private final IBinder mBinder = new MyBinder();

	public class MyBinder extends Binder {
		public NotificationReceiverService getService() {
			return NotificationReceiverService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String command = intent != null ? intent.getStringExtra("command") : null;
		// With no command (null intent or no extra), nothing runs and the notification is not
		// refreshed.
		if (command == null)
			return START_NOT_STICKY;
		// An unknown command runs nothing, but the notification below is still refreshed.
		if (command.equals("prev"))
			GenericOnTouchListner.previousSong();
		else if (command.equals("start"))
			GenericOnTouchListner.playButtonClick(MainActivity.playButton);
		else if (command.equals("pause"))
			GenericOnTouchListner.pauseButtonClick(MainActivity.pauseButton);
		else if (command.equals("next"))
			GenericOnTouchListner.nextSong();

		// Read after the command, so the notification shows the new state; a null player counts as
		// not playing.
		boolean playing = GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying();
		new LaunchNotificationPlayer(this, Constants.strCurrentSong_Name, Constants.strCurrentSong_Artist_Name)
				.createNotification(playing ? 0 : 200);
		return START_NOT_STICKY;
	}
}
