package com.cyrenia.bollywood_beauties.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.RemoteViews;

import com.cyrenia.bollywood_beauties.R;
import com.cyrenia.bollywood_beauties.services.NotificationReceiverService;

/**
 * Builds the ongoing media notification with previous, play or pause, and next controls.
 */
public class LaunchNotificationPlayer  {
	private NotificationManager mNotificationManager;
	int icon;
	private Notification.Builder mBuilder;
	private Context mContext;
	CharSequence tickerText;
	private String title,artist;

	public LaunchNotificationPlayer(Context c, String title,String desc) {
		mContext = c;
		this.title = title;
		this.artist = desc;
	}

	/**
	 * Leaves the context, title and artist unset.
	 */
	public LaunchNotificationPlayer() {

	}
	/**
	 * newtask 200 builds the paused state with a Play action; any other value builds the playing
	 * state with a Pause action.
	 */
	public void createNotification(int newtask){
		
		Intent resultIntent = new Intent("com.cyrenia.sonyjive.ACTION_PLAY");
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent resultPendingIntent =
				PendingIntent.getActivity(
						mContext,
						0,
						resultIntent,
						PendingIntent.FLAG_UPDATE_CURRENT
						);

		//This is after the <previous> button is clicked on Notification Bar
		Intent prevIntent = new Intent(mContext,  NotificationReceiverService.class);
		prevIntent.setAction("Previous");
		prevIntent.putExtra("command", "prev");
		// All four service PendingIntents use request code 0 but differ by action, so each button
		// keeps its own intent.
		PendingIntent piPrev = PendingIntent.getService(mContext,  0, prevIntent, 0);

		//This is after the <Play> button is clicked on Notification Bar
		Intent playIntent = new Intent(mContext,  NotificationReceiverService.class);
		playIntent.setAction("Play");
		playIntent.putExtra("command", "start");
		PendingIntent piPlay = PendingIntent.getService(mContext,  0, playIntent, 0);

		//This is after the <Pause> button is clicked on Notification Bar
		Intent pauseIntent = new Intent(mContext,  NotificationReceiverService.class);
		pauseIntent.setAction("Pause");
		pauseIntent.putExtra("command", "pause");
		PendingIntent piPause = PendingIntent.getService(mContext,  0, pauseIntent, 0);

		AudioManager manager;
		manager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		// Mutes the notification stream, so the sounds enabled by setDefaults below are not heard
		// on it.
		manager.setStreamMute(AudioManager.STREAM_NOTIFICATION, true);
		
		//This is after the <Next> button is clicked on Notification Bar
		Intent nextIntent = new Intent(mContext,  NotificationReceiverService.class);
		nextIntent.setAction("Next");
		nextIntent.putExtra("command", "next");
		PendingIntent piNext = PendingIntent.getService(mContext,  0, nextIntent, 0);
		
		if(newtask!=200){
			mBuilder =
					new Notification.Builder(mContext)
			.setSmallIcon(R.drawable.noti_icon)
			.setContentTitle(title)
			.setOngoing(true)
			.setDefaults(0xffffffff) 
			.setStyle(new Notification.BigTextStyle().bigText(artist))
			.addAction(R.drawable.previous_btn, "Prev", piPrev)
			.addAction(R.drawable.pause_but, "Pause", piPause)
			.addAction(R.drawable.next_btn, "Next", piNext);   } else{
				mBuilder =
						new Notification.Builder(mContext)
				.setSmallIcon(R.drawable.noti_icon)
				.setContentTitle(title)
				.setOngoing(true)
				.setDefaults(0xffffffff)
				.setStyle(new Notification.BigTextStyle().bigText(artist))
				.addAction(R.drawable.previous_btn, "Prev", piPrev)
				.addAction(R.drawable.play, "Play", piPlay)
				.addAction(R.drawable.next_btn, "Next", piNext);  
			}

		mNotificationManager =
				(NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		//set initial creation state of the layout according to newtask
		RemoteViews notificationView = new RemoteViews(mContext.getPackageName(), R.layout.notification_mediacontroller);
		// The custom layout mirrors the same rule: pause visible while playing, play visible for
		// 200.
		if(newtask!=200){
			notificationView.setViewVisibility(R.id.btn_play_in_notification, View.GONE);
			notificationView.setViewVisibility(R.id.btn_pause_in_notification, View.VISIBLE);
		} else{
			notificationView.setViewVisibility(R.id.btn_play_in_notification, View.VISIBLE);
			notificationView.setViewVisibility(R.id.btn_pause_in_notification, View.GONE);
		}
		notificationView.setTextViewText(R.id.title_in_notification, title);
		notificationView.setTextViewText(R.id.artist_in_notification, artist);

		notificationView.setOnClickPendingIntent(R.id.btn_play_in_notification, piPlay);
		notificationView.setOnClickPendingIntent(R.id.btn_pause_in_notification, piPause);
		notificationView.setOnClickPendingIntent(R.id.btn_prev_in_notification, piPrev);
		notificationView.setOnClickPendingIntent(R.id.btn_next_in_notification, piNext);

		mBuilder.setContentIntent(resultPendingIntent);
		Notification noti = null;
		
			 noti = mBuilder.build();
	
		// Both the normal and expanded views are replaced by the custom layout, so the built-in
		// actions above are hidden wherever these views are used.
		noti.bigContentView = notificationView;
		noti.contentView = notificationView;

		// Always id 0, so each call replaces the previous player notification instead of adding
		// another.
		mNotificationManager.notify( 0, noti);
	}
}
