// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayerView).
// The YouTube player library is not served on Maven Central for this build. initialize hands the
// listener a player that records the video it is given; nothing is streamed.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private String cuedVideoId;
    private boolean playing;

    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void cueVideo(String videoId) {
            cuedVideoId = videoId;
            playing = false;
        }

        @Override
        public void loadVideo(String videoId) {
            cuedVideoId = videoId;
            playing = true;
        }

        @Override
        public void play() {
            if (cuedVideoId != null)
                playing = true;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }
    };

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.length() == 0) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        listener.onInitializationSuccess(this, player, false);
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }
}
