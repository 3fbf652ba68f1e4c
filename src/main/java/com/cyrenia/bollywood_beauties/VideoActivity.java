package com.cyrenia.bollywood_beauties;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.cyrenia.bollywood_beauties.util.SongListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The videos of the stored "VideoData" object; a tap plays the video in the YouTube view on top.
 */
public class VideoActivity extends YouTubeBaseActivity implements AdapterView.OnItemClickListener {
	public static Context cContext;
	YouTubePlayerView youTubeView;
	ListView lv_VideoList;
	String[][] astrVideos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cContext = this;
		setContentView(R.layout.activity_video);
		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		lv_VideoList = (ListView) findViewById(R.id.videoList);

		// The start builds the video rows; without them they are made from the stored object.
		if (Constants.VideoData == null) {
			SharedPreferences prefData = getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
			try {
				// If nothing is stored, "{}" has no "video" array, so getJSONArray throws and
				// VideoData stays null.
				JSONObject videoObject = new JSONObject(prefData.getString("VideoData", "{}"));
				new CommonMethods().ConvertJsonToStringArray(this, null, null, videoObject.getJSONArray("video"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		astrVideos = Constants.VideoData;
		// VideoData may still be null here. The list then gets no adapter and shows no rows.
		if (astrVideos != null)
			lv_VideoList.setAdapter(new SongListAdapter(this, astrVideos, "Videos", Constants.iVideoSongList));
		lv_VideoList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// astrVideos is set whenever the list has rows, since the adapter is only given when it is
		// not null.
		HomeFragment.strVideoId = astrVideos[position][Constants.YOUTTUBE_URI];
		// The player view is initialized again on each tap, and the listener cues the id stored
		// just above.
		youTubeView.initialize(Constants.YT_KEY, new YTOnInitializedListener());
	}

	@Override
	public void onBackPressed() {
		// back to the home list, as Wallpaper_Gallery does
		Constants.bVideoButton = false;
		startActivity(new Intent(this, SplashActivity.class));
		finish();
	}
}
