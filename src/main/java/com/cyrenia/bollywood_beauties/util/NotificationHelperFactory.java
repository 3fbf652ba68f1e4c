package com.cyrenia.bollywood_beauties.util;

import android.content.Context;

import com.cyrenia.bollywood_beauties.Constants;

/**
 * Hands out the notification helper for the current song.
 */
public class NotificationHelperFactory {

	/**
	 * Builds a new helper on each call from the current song name and artist in Constants.
	 */
	public static NotificationHelper getInstance(Context context, String songUrl) {
		return new LaunchNotificationPlayer(context, Constants.strCurrentSong_Name, Constants.strCurrentSong_Artist_Name, songUrl);
	}
}
