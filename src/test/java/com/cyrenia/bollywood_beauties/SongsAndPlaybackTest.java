package com.cyrenia.bollywood_beauties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrenia.bollywood_beauties.database.DataBaseHelper;
import com.cyrenia.bollywood_beauties.database.PlayerQTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongsAndPlaybackTest {

	@Before
	public void setUp() {
		Device.prepare();
	}

	@After
	public void tearDown() {
		// banner_Data is static and set by one test; clearing it keeps later tests free of that
		// banner.
		Constants.banner_Data = null;
		Device.finish();
	}

	@Test
	public void anActressOpensHerSongs() {
		// The cover flow tag is built from the row's first and third fields: "7,Monsoon".
		Constants.banner_Data = new String[][] { { "7", "http://apphandler.example/content/banner/101.jpg", "Monsoon" } };
		MainActivity main = songsOf(0).get();
		assertEquals("Desi Dhadkan", title(0));
		assertEquals("Arjun Mehta", text(row(0), R.id.txtSecondary_SongArtist));
		assertEquals("Saawan Ki Raat", title(1));
		assertEquals(1, HomeFragment.coverFlow.getAdapter().getCount());
		assertEquals("7,Monsoon", HomeFragment.coverFlow.getSelectedView().getTag());

		// The title strip swaps the list to the stored songs of the chosen actress.
		strip(main, "Kajol").performClick();
		assertEquals("Pehli Baarish", title(0));
		assertEquals("Kavita Sen", text(row(0), R.id.txtSecondary_SongArtist));
		strip(main, "Priyanka Chopra").performClick();
		assertEquals("Desi Dhadkan", title(0));
		// a title whose list was never stored leaves the songs as they are
		main.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).edit().remove("KajolObject").commit();
		strip(main, "Kajol").performClick();
		assertEquals("Desi Dhadkan", title(0));
		// the cached 16 px thumbnail, read at half size, in place of the 48 px default icon
		assertTrue(Device.waitForFile(new File(Constants.ApplicationCachePath + "/albumThumbnails/101.jpg")));
		assertTrue(Device.waitFor(() -> thumbnailWidth(0) == 8));

		TextView listTitle = (TextView) main.findViewById(R.id.tv_listTitle);
		// Right moves from Priyanka Chopra to Kajol; two steps left from Kajol pass Priyanka
		// Chopra and reach Sonam Kapoor.
		touch(main.findViewById(R.id.btnRight));
		assertEquals("Kajol", listTitle.getText().toString());
		touch(main.findViewById(R.id.btnLeft));
		touch(main.findViewById(R.id.btnLeft));
		assertEquals("Sonam Kapoor", listTitle.getText().toString());
	}

	@Test
	public void tappingASongPlaysItAndTheDrawerDrivesThePlayer() {
		MainActivity main = songsOf(0).get();
		// Tapping a song plays it; tapping the playing song again pauses it.
		tapSong(1);
		assertPlaying("102");
		assertEquals("Saawan Ki Raat", text(main, R.id.songNameonPlaylist));
		assertEquals("Meera Iyer", text(main, R.id.artistOrAlbumName));
		assertEquals("4:12", text(main, R.id.songTotalDurationLabel));
		SeekBar seek = (SeekBar) main.findViewById(R.id.songProgressBar);
		// Five seconds of main-looper time move the seek bar to at least 5000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(Device.waitFor(() -> seek.getMax() == 240000 && seek.getProgress() >= 5000));
		tapSong(1);
		assertEquals(ShadowMediaPlayer.State.PAUSED, state());
		assertEquals(View.VISIBLE, MainActivity.playButton.getVisibility());

		// the queue is {101 (the list's first song), 102}
		touch(MainActivity.playButton);
		assertPlaying("102");
		touch(MainActivity.pauseButton);
		assertEquals(ShadowMediaPlayer.State.PAUSED, state());
		// Previous from 102 goes to 101, the head of the queue.
		touch(MainActivity.previousButton);
		assertPlaying("101");
		assertEquals("Desi Dhadkan", text(main, R.id.songNameonPlaylist));
		touch(MainActivity.nextButton);
		assertPlaying("102");
		touch(MainActivity.repeatnormalplaylist);
		assertTrue(Constants.bRepeat);
		touch(MainActivity.share);
		// Share opens a chooser, and the send intent travels in its EXTRA_INTENT.
		Intent sent = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Saawan Ki Raat"));
	}

	@Test
	public void playAllIsStoredAndComesBackAfterARestart() throws Exception {
		ActivityController<MainActivity> c = songsOf(0);
		// Kajol's song 201 is played first, then Play all replaces it with Priyanka Chopra's list.
		strip(c.get(), "Kajol").performClick();
		tapSong(0);
		assertPlaying("201");
		strip(c.get(), "Priyanka Chopra").performClick();
		playAll(c.get());
		assertPlaying("101");
		// Only the Play all list is stored: three rows, 101 to 103 in order, without 201.
		List<PlayerQTable> stored = DataBaseHelper.getSingleTonDatabase(c.get()).getPlayerQTableDao().queryForAll();
		assertEquals(3, stored.size());
		for (int i = 0; i < 3; i++)
			assertEquals("10" + (i + 1), stored.get(i).getTrackid());

		c.pause().stop().destroy();
		// Clearing the static queue makes the rebuilt activity read it back from the database.
		Constants.player_queue.clear();
		// Rebuilt from the same intent, as after a restart.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, c.getIntent()).setup().get();
		Device.idle();
		assertQueue("101", "102", "103");
		assertEquals("Desi Dhadkan", text(main, R.id.songNameonPlaylist));
		assertEquals("Arjun Mehta", text(main, R.id.player_handle_subtitle));
	}

	@Test
	public void callsFocusLossAndTheNotificationControlThePlayer() throws Exception {
		ActivityController<MainActivity> c = songsOf(0);
		tapSong(1);
		TelephonyManager tm = (TelephonyManager) c.get().getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing pauses playback, and going idle resumes it.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(ShadowMediaPlayer.State.PAUSED, state());
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertPlaying("102");
		AudioManager am = (AudioManager) c.get().getSystemService(Context.AUDIO_SERVICE);
		// Calls the registered focus listener directly with a permanent loss.
		shadowOf(am).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertEquals(ShadowMediaPlayer.State.PAUSED, state());
		touch(MainActivity.playButton);
		assertPlaying("102");

		c.pause();
		NotificationManager nm = (NotificationManager) c.get().getSystemService(Context.NOTIFICATION_SERVICE);
		// After onPause, this notification carries the song title, and its content intent holds
		// the song row under "FromNotificationSongURL".
		Notification info = shadowOf(nm).getNotification(100000021);
		assertNotNull(info);
		assertEquals("Saawan Ki Raat", shadowOf(info).getContentTitle().toString());
		String[] row = shadowOf(info.contentIntent).getSavedIntent().getStringArrayExtra("FromNotificationSongURL");
		assertEquals("102", row[Constants.YOUTTUBE_URI]);
		press(info, "Pause");
		assertEquals(ShadowMediaPlayer.State.PAUSED, state());
		// The button notification uses id 0 and is posted again after each press.
		press(shadowOf(nm).getNotification(0), "Play");
		assertPlaying("102");
		press(shadowOf(nm).getNotification(0), "Next");
		// With the queue {101, 102}, Next from 102 wraps to 101 and Prev from 101 wraps back to
		// 102.
		assertPlaying("101");
		press(shadowOf(nm).getNotification(0), "Prev");
		assertPlaying("102");
		// the player's notification makes no sound
		assertEquals(0, shadowOf(nm).getNotification(0).defaults & Notification.DEFAULT_SOUND);
	}

	@Test
	public void aNotificationOpensTheAppPlayingItsSong() {
		// Only an "ISRC" extra: the splash leads to MainActivity playing 402, with that song's
		// list shown.
		MainActivity main = (MainActivity) Device.next(Device.launch(new Intent().putExtra("ISRC", "402")));
		assertPlaying("402");
		assertEquals("Jhoom Le Zara", text(main, R.id.songNameonPlaylist));
		assertEquals("Raat Ki Rani", ((String[]) HomeFragment.lv_SongList.getAdapter().getItem(0))[Constants.SONG_TITILE]);

		String[] row = (String[]) HomeFragment.lv_SongList.getAdapter().getItem(2);
		// A whole row under "FromNotificationSongURL" plays that row's song.
		main = (MainActivity) Device.next(Device.launch(new Intent().putExtra("FromNotificationSongURL", row)));
		assertPlaying("403");
		assertEquals("Mehfil Sajao", text(main, R.id.songNameonPlaylist));
		// the splash's own delayed start does not cover the player with the home screen
		assertTrue(Device.waitFor(() -> ((MainSplash) MainSplash.context).bLoadingSuccess));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void queueWrapsRepeatsAndKeepsOneOfEachSong() {
		ActivityController<MainActivity> c = songsOf(0);
		playAll(c.get());
		// Previous from the first song wraps to the last; Next from the last wraps to the first.
		touch(MainActivity.previousButton);
		assertPlaying("103");
		touch(MainActivity.nextButton);
		assertPlaying("101");
		// Completion moves to the next song. With repeat on, completion replays the same song.
		shadowOf(GenericOnTouchListner.mediaPlayer).invokeCompletionListener();
		assertPlaying("102");
		touch(MainActivity.repeatnormalplaylist);
		shadowOf(GenericOnTouchListner.mediaPlayer).invokeCompletionListener();
		assertPlaying("102");

		// 201 is queued but not stored; 103 is tapped twice from a freshly read list
		strip(c.get(), "Kajol").performClick();
		tapSong(0);
		strip(c.get(), "Priyanka Chopra").performClick();
		// The second tap on 103 pauses it and adds no second queue entry.
		tapSong(2);
		tapSong(2);
		assertEquals(ShadowMediaPlayer.State.PAUSED, state());
		// 201 joins the end of the queue, and 103 appears once.
		assertQueue("101", "102", "103", "201");
		c.pause().stop().destroy();
		// The queue is not cleared this time, so the rebuilt activity keeps the in-memory queue,
		// 201 included.
		Robolectric.buildActivity(MainActivity.class, c.getIntent()).setup();
		assertQueue("101", "102", "103", "201");
	}

	/** From the home screen, the songs of the given actress. */
	private ActivityController<MainActivity> songsOf(int actress) {
		Activity home = Device.launch(null);
		assertNotNull(home);
		ListView list = (ListView) home.findViewById(R.id.homeList);
		// The child index equals the position only while the home list is scrolled to the top.
		list.performItemClick(list.getChildAt(actress), actress, actress);
		Intent it = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), it.getComponent().getClassName());
		// Robolectric only records started activities, so MainActivity is built here by hand.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, it).setup();
		Device.idle();
		Device.startServices();
		return c;
	}

	private static void playAll(MainActivity main) {
		main.findViewById(R.id.options_btn).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_album_play_all));
		Device.idle();
	}

	private static void press(Notification n, String action) throws Exception {
		// Sends every action with a matching title, then runs the services so
		// NotificationReceiverService handles the command.
		for (Notification.Action a : n.actions)
			if (action.equals(a.title.toString()))
				a.actionIntent.send();
		Device.startServices();
		Device.idle();
	}

	private static void tapSong(int position) {
		HomeFragment.lv_SongList.performItemClick(row(position), position, position);
		Device.idle();
	}

	private static ShadowMediaPlayer.State state() {
		return shadowOf(GenericOnTouchListner.mediaPlayer).getState();
	}

	private static void assertPlaying(String id) {
		assertEquals(ShadowMediaPlayer.State.STARTED, state());
		// Playing means STARTED with the stub server's songs/<id>.mp3 as data source.
		assertEquals("song " + id, DataSource.toDataSource("http://apphandler.example/content/songs/" + id + ".mp3"),
				shadowOf(GenericOnTouchListner.mediaPlayer).getDataSource());
	}

	private static void assertQueue(String... ids) {
		assertEquals(ids.length, Constants.player_queue.size());
		for (int i = 0; i < ids.length; i++)
			assertEquals(ids[i], Constants.player_queue.get(i)[Constants.YOUTTUBE_URI]);
	}

	private static View row(int position) {
		Device.idle();
		ListView list = HomeFragment.lv_SongList;
		// getChildAt counts only visible children, so the first visible position is subtracted.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String title(int position) {
		return text(row(position), R.id.txtPrimary_SongTitle);
	}

	private static int thumbnailWidth(int position) {
		ImageView v = (ImageView) row(position).findViewById(R.id.item_thumbnail);
		// Assumes the thumbnail has been set as a BitmapDrawable.
		return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The entry of the title strip (GHoriListViewAdapter) that shows the name. */
	private static View strip(Activity main, String name) {
		ViewGroup strip = (ViewGroup) main.findViewById(R.id.horizontallistview);
		for (int i = 0; i < strip.getChildCount(); i++) {
			TextView t = (TextView) strip.getChildAt(i).findViewById(R.id.listNameL);
			if (name.equals(t.getText().toString()))
				return t;
		}
		throw new AssertionError(name + " is not in the title strip");
	}

	/** A finger down on the view, as the app's buttons act on ACTION_DOWN. */
	private static void touch(View v) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Device.idle();
	}
}
