// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayer).
// The YouTube player library is not served on Maven Central for this build.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {

        void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result);
    }
}
