/*
 * Operations for posting, refreshing and cancelling the player, song-info and download-progress
 * notifications, plus the foreground notification and update count.
 */
package com.cyrenia.bollywood_beauties.util;

import android.app.Notification;

public interface NotificationHelper {

	public void createNotification(int newtask);
	
	public void createSongInfoNotification(int pos);

	public void progressUpdate(int percentageComplete);

	public void completed(); 

	public void clearNotification(); 
	
	public Notification createNotificationForForeground();

	public int getCount();

	
	
}
