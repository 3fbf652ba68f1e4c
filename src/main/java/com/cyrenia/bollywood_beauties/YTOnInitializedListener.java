/*
 * This is the callback passed to YouTubePlayerView.initialize. On success it cues a video without
 * starting it, and on failure it shows a short toast with the result.
 */
package com.cyrenia.bollywood_beauties;

import android.content.Context;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Cues HomeFragment.strVideoId once a YouTube player view is ready.
 */
public class YTOnInitializedListener implements YouTubePlayer.OnInitializedListener {

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps the video it already had, and a null id leaves the player empty.
		if (!wasRestored && HomeFragment.strVideoId != null)
			player.cueVideo(HomeFragment.strVideoId);
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) {
		// Uses VideoActivity's context first and falls back to MainActivity's; when both are null,
		// no toast is shown.
		Context c = VideoActivity.cContext != null ? VideoActivity.cContext : MainActivity.cContext;
		if (c != null)
			Toast.makeText(c, "Unable to play the video (" + result + ")", Toast.LENGTH_SHORT).show();
	}
}
