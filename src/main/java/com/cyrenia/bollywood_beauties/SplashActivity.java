package com.cyrenia.bollywood_beauties;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Home screen: one entry per actress (Constants.astrListTitle), then Wallpapers and Videos. Each
 * choice opens its screen and closes this one; those screens come back here with a new instance.
 */
public class SplashActivity extends Activity implements AdapterView.OnItemClickListener {
	public static Context context;
	ListView lv_HomeList;
	/**
	 * This is the number of actress rows at the head of the list. Wallpapers sits at this index
	 * and Videos at the next one.
	 */
	int iArtistCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_splash);
		// the launcher splash is done once the home screen is up, so Back here leaves the app
		if (MainSplash.context instanceof Activity && MainSplash.context != this)
			((Activity) MainSplash.context).finish();

		Bundle extras = getIntent().getExtras();
		if (extras != null && (extras.getString("fromNotification") != null
				|| extras.getStringArray("NotificationArray") != null)) {
			// a song from a notification: straight on to the player
			openSongs(-1);
			return;
		}

		ArrayList<String> arrItems = new ArrayList<String>();
		if (Constants.astrListTitle != null) {
			// The count is capped by ARTIST_KEYS, so every actress row has a key in openSongs.
			// Titles past that count are not listed.
			iArtistCount = Math.min(Constants.astrListTitle.length, CommonMethods.ARTIST_KEYS.length);
			for (int i = 0; i < iArtistCount; i++)
				arrItems.add(Constants.astrListTitle[i][Constants.LIST_TITLE]);
		}
		arrItems.add("Wallpapers");
		arrItems.add("Videos");
		lv_HomeList = (ListView) findViewById(R.id.homeList);
		lv_HomeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrItems));
		lv_HomeList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, with 3 actresses, positions 0 to 2 open songs, 3 opens Wallpapers and 4
		// opens Videos.
		if (position < iArtistCount) {
			openSongs(position);
		} else if (position == iArtistCount) {
			// Only one of the three mode flags is set at a time, and every branch sets all three.
			Constants.bWallpaper = true;
			Constants.bSongButton = false;
			Constants.bVideoButton = false;
			startActivity(new Intent(this, Wallpaper_Gallery.class));
			finish();
		} else {
			Constants.bVideoButton = true;
			Constants.bSongButton = false;
			Constants.bWallpaper = false;
			startActivity(new Intent(this, VideoActivity.class));
			finish();
		}
	}

	/**
	 * Stores actress iArtist's object as "ArtistObject" (with -1 the stored one stays, or the first
	 * actress's when there is none) and opens MainActivity with this intent's notification extras.
	 */
	private void openSongs(int iArtist) {
		SharedPreferences prefData = getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
		// If the actress has no stored object, putString with null removes "ArtistObject".
		if (iArtist >= 0)
			prefData.edit().putString("ArtistObject", prefData.getString(CommonMethods.ARTIST_KEYS[iArtist], null)).commit();
		else if (prefData.getString("ArtistObject", null) == null)
			prefData.edit().putString("ArtistObject", prefData.getString(CommonMethods.ARTIST_KEYS[0], null)).commit();
		// For a notification song, iPosition keeps its previous value.
		if (iArtist >= 0)
			MainActivity.iPosition = iArtist;
		// a song from a notification: PlaySong then reloads the list of that song's actress
		Constants.bSongButton = iArtist >= 0;
		Constants.bWallpaper = false;
		Constants.bVideoButton = false;

		Intent it = new Intent(this, MainActivity.class);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.getString("fromNotification") != null)
				it.putExtra("fromNotification", extras.getString("fromNotification"));
			if (extras.getStringArray("NotificationArray") != null)
				it.putExtra("FromNotificationSongURL", extras.getStringArray("NotificationArray"));
		}
		startActivity(it);
		finish();
	}

	@Override
	public void onBackPressed() {
		// The exit ad is started before finish, so it opens as this screen closes. Without ads,
		// Back simply closes.
		if (Constants.bisAdEnabled)
			startActivity(new Intent(this, LoadExitInter_Ad.class));
		finish();
	}
}
