/*
 * Posts, updates and cancels the app's notifications through NotificationManager. These are the
 * media controller under id 0, a song-info notification under a caller-chosen id, and download
 * progress under PROGRESS_ID. buildNotification is shared by createNotification and
 * createNotificationForForeground: newtask 200 gives the paused layout with Play, and any other
 * value shows Pause. clearNotification cancels all three ids, skipping the song-info one when none
 * was posted.
 */
package com.cyrenia.bollywood_beauties.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.cyrenia.bollywood_beauties.Constants;
import com.cyrenia.bollywood_beauties.GenericOnTouchListner;
import com.cyrenia.bollywood_beauties.MainSplash;
import com.cyrenia.bollywood_beauties.R;
import com.cyrenia.bollywood_beauties.services.NotificationReceiverService;

/**
 * Builds the ongoing media notification with previous, play or pause, and next controls, the
 * song-info notification that reopens the current song, and the download progress notification.
 */
public class LaunchNotificationPlayer implements NotificationHelper {
	private static final int PROGRESS_ID = 100000022;
	private NotificationManager mNotificationManager;
	int icon;
	private Notification.Builder mBuilder;
	private Context mContext;
	CharSequence tickerText;
	private String title,artist;
	/**
	 * This is read once at construction, and the four-argument constructor overrides it.
	 * currentSongRow uses it to find the song in the queue.
	 */
	private String songUrl = Constants.strCurrentSong_URL;
	/**
	 * The value -1 means no song-info notification has been posted, so clearNotification has
	 * nothing extra to cancel.
	 */
	private int songInfoId = -1;
	private int count = 0;

	public LaunchNotificationPlayer(Context c, String title,String desc) {
		mContext = c;
		this.title = title;
		this.artist = desc;
	}

	public LaunchNotificationPlayer(Context c, String title, String desc, String songUrl) {
		this(c, title, desc);
		this.songUrl = songUrl;
	}

	/**
	 * This constructor leaves mContext unset, and every notification method here needs it, so only
	 * the other constructors give a usable object.
	 */
	public LaunchNotificationPlayer() {

	}
	public void createNotification(int newtask){
		
		Intent resultIntent = new Intent("com.cyrenia.sonyjive.ACTION_PLAY");
		// CLEAR_TASK with NEW_TASK starts the activity for the action in a fresh task, replacing
		// any existing one.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent resultPendingIntent =
				PendingIntent.getActivity(
						mContext,
						0,
						resultIntent,
						PendingIntent.FLAG_UPDATE_CURRENT
						);

		Notification noti = buildNotification(newtask, resultPendingIntent);
		mNotificationManager =
				(NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		// The fixed id 0 makes each call replace the previous controller notification rather than
		// add another.
		mNotificationManager.notify( 0, noti);
	}

	private Notification buildNotification(int newtask, PendingIntent resultPendingIntent) {

		//This is after the <previous> button is clicked on Notification Bar
		Intent prevIntent = new Intent(mContext,  NotificationReceiverService.class);
		prevIntent.setAction("Previous");
		prevIntent.putExtra("command", "prev");
		// All four service PendingIntents use request code 0 but differ in action, which keeps
		// them distinct so each button sends its own "command" extra.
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

		//This is after the <Next> button is clicked on Notification Bar
		Intent nextIntent = new Intent(mContext,  NotificationReceiverService.class);
		nextIntent.setAction("Next");
		nextIntent.putExtra("command", "next");
		PendingIntent piNext = PendingIntent.getService(mContext,  0, nextIntent, 0);
		
		// The value 200 marks the paused state: the Play action and play button show instead of
		// Pause.
		if(newtask!=200){
			mBuilder =
					new Notification.Builder(mContext)
			.setSmallIcon(R.drawable.noti_icon)
			.setContentTitle(title)
			.setOngoing(true)
			.setDefaults(Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND) 
			.setStyle(new Notification.BigTextStyle().bigText(artist))
			.addAction(R.drawable.previous_btn, "Prev", piPrev)
			.addAction(R.drawable.pause_but, "Pause", piPause)
			.addAction(R.drawable.next_btn, "Next", piNext);   } else{
				mBuilder =
						new Notification.Builder(mContext)
				.setSmallIcon(R.drawable.noti_icon)
				.setContentTitle(title)
				.setOngoing(true)
				.setDefaults(Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND)
				.setStyle(new Notification.BigTextStyle().bigText(artist))
				.addAction(R.drawable.previous_btn, "Prev", piPrev)
				.addAction(R.drawable.play, "Play", piPlay)
				.addAction(R.drawable.next_btn, "Next", piNext);  
			}

		//set initial creation state of the layout according to newtask
		RemoteViews notificationView = new RemoteViews(mContext.getPackageName(), R.layout.notification_mediacontroller);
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

		// The content intent is the one the caller passes, so createNotification and
		// createNotificationForForeground open different screens on tap.
		mBuilder.setContentIntent(resultPendingIntent);
		Notification noti = mBuilder.build();

		// The custom layout is assigned after build(), so it replaces the builder's generated
		// content in both the collapsed and expanded views.
		noti.bigContentView = notificationView;
		noti.contentView = notificationView;
		return noti;
	}

	public void createSongInfoNotification(int id) {
		songInfoId = id;
		manager().notify(id, createNotificationForForeground());
	}

	public Notification createNotificationForForeground() {
		// When playing, 0 is passed and Pause is shown. When stopped or there is no player, 200 is
		// passed and Play is shown.
		boolean playing = GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying();
		Intent songIntent = new Intent(mContext, MainSplash.class);
		songIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		songIntent.putExtra("FromNotificationSongURL", currentSongRow());
		// Request code 1 keeps this PendingIntent separate from createNotification's code 0, and
		// FLAG_UPDATE_CURRENT refreshes the song extra on each call.
		PendingIntent piSong = PendingIntent.getActivity(mContext, 1, songIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		return buildNotification(playing ? 0 : 200, piSong);
	}

	private String[] currentSongRow() {
		// The first queue row whose SONG_URI equals songUrl wins. If there is no match, a row is
		// built from the current-song fields in the order listed.
		for (String[] row : Constants.player_queue) {
			if (row[Constants.SONG_URI] != null && row[Constants.SONG_URI].equals(songUrl))
				return row;
		}
		return new String[] { Constants.strCurrentSong_Name, Constants.strCurrentSong_URL,
				Constants.strCurrentSong_Thumbnail_URL, Constants.strCurrentSong_Panel_URL,
				Constants.strCurrentSong_Artist_Name, Constants.strCurrentSong_Duration,
				Constants.strCurrentSong_TrackId };
	}

	public void progressUpdate(int percentageComplete) {
		// setProgress(100, p, false) draws a determinate bar. For example, 45 shows "45%" with the
		// bar at 45 of 100.
		Notification.Builder builder = new Notification.Builder(mContext)
				.setSmallIcon(R.drawable.noti_icon)
				.setContentTitle("Downloading " + title)
				.setContentText(percentageComplete + "%")
				.setOngoing(true)
				.setProgress(100, percentageComplete, false);
		manager().notify(PROGRESS_ID, builder.build());
		// count rises once per posted update, and getCount reports it.
		count++;
	}

	public void completed() {
		Notification.Builder builder = new Notification.Builder(mContext)
				.setSmallIcon(R.drawable.noti_icon)
				.setContentTitle(title)
				.setContentText("Download complete")
				.setAutoCancel(true);
		// Reusing PROGRESS_ID replaces the progress bar with the finished notice, and auto-cancel
		// dismisses it when tapped.
		manager().notify(PROGRESS_ID, builder.build());
	}

	public void clearNotification() {
		// Id 0 is the controller from createNotification, and PROGRESS_ID is the download notice.
		manager().cancel(0);
		manager().cancel(PROGRESS_ID);
		if (songInfoId != -1)
			manager().cancel(songInfoId);
	}

	private NotificationManager manager() {
		return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * The number of progress updates posted.
	 */
	public int getCount() {
		return count;
	}
}
