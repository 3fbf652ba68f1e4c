// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubeInitializationResult).
// The YouTube player library is not served on Maven Central for this build.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
