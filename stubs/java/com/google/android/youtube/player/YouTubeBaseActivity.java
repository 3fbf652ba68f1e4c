// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubeBaseActivity).
// The YouTube player library is not served on Maven Central for this build.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
