/*
 * Robolectric tests that drive the app's start and home screens through the shared Device helper,
 * which each test prepares before it runs and finishes after. They check four things: the first
 * online start fetches the catalogue once and caches its parts in the "MY_SHARED_PREF"
 * preferences; later starts fall back to that cache when offline; missing permissions hold back
 * the first load; and home rows route to the song, wallpaper and video screens. State in Constants
 * fields and in the fake server's request and visit lists outlives a single call, so the tests
 * clear or read it in a set order.
 */
package com.cyrenia.bollywood_beauties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.cyrenia.bollywood_beauties.util.UnCaughtException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
	/**
	 * The six actress names that every start with data must show on the home screen; the home list
	 * rows follow the same order.
	 */
	static final List<String> TITLES = Arrays.asList("Priyanka Chopra", "Kajol", "Alia Bhatt",
			"Kareena Kapoor", "Katrina Kaif", "Sonam Kapoor");
	Context app = RuntimeEnvironment.getApplication();
	/**
	 * The assertions read this preferences file directly to see what the start cached under each
	 * key.
	 */
	SharedPreferences prefs = app.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);

	@Before
	public void setUp() {
		Device.prepare();
	}

	@After
	public void tearDown() {
		Device.finish();
	}

	@Test
	public void startOnlineThenFromCacheThenNothingToShow() throws Exception {
		// Cleared so the later wait can only succeed once the visit report has set the operator
		// name again during this start.
		Constants.strOperatorName = null;
		// Device.launch returns the screen the start ends on, or null when no screen opens.
		Activity home = Device.launch(null);
		assertTrue(home instanceof SplashActivity);
		assertTrue(Device.screen(home).containsAll(TITLES));
		assertTrue(Device.screen(home).containsAll(Arrays.asList("Wallpapers", "Videos")));
		// Only one "Application/AllData" request means the catalogue was fetched once, not once
		// per screen.
		assertEquals(1, catalogueRequests());
		assertEquals(7, new JSONObject(prefs.getString("AllData", "{}")).getJSONArray("programlist").length());
		assertEquals("Kajol", new JSONObject(prefs.getString("KajolObject", "{}")).getString("title"));
		assertEquals("Sonam Kapoor", new JSONObject(prefs.getString("SonamObject", "{}")).getString("title"));
		assertEquals("Videos", new JSONObject(prefs.getString("VideoData", "{}")).getString("title"));
		assertTrue(prefs.getString("CrbtData", "").startsWith("[{"));
		assertTrue(prefs.getString("WallpaperData", "").contains("w3.jpg"));
		// The visit report arrives in the background, so this polls until both the server has a
		// visit and the operator name is set.
		assertTrue(Device.waitFor(() -> !Device.server.visits.isEmpty() && Constants.strOperatorName != null));
		Map<String, String> visit = Device.server.visits.get(0);
		assertEquals("356938035643809", visit.get("imei"));
		assertEquals("157", visit.get("appid"));
		// The Datetime field must have the "yyyy-MM-dd HH:mm:ss" shape, for example 2 digits each
		// for month, day, hour, minute and second.
		assertTrue(visit.get("Datetime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("Airtel", Constants.strOperatorName);

		// offline, the second start shows the cached catalogue
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The in-memory titles are cleared and there is no network, so the titles shown must be
		// rebuilt from the stored preferences.
		Constants.astrListTitle = null;
		home = Device.launch(null);
		assertNotNull(home);
		assertTrue(Device.screen(home).containsAll(TITLES));

		// offline with nothing cached: the toast, and the splash closes
		prefs.edit().clear().commit();
		// With no network and empty preferences, no home screen opens and launch gives null.
		assertNull(Device.launch(null));
		assertEquals("Unable to get data. Try again", ShadowToast.getTextOfLatestToast());
		// MainSplash.context holds the splash activity, which must be closing after the failure
		// toast.
		assertTrue(((Activity) MainSplash.context).isFinishing());
	}

	@Test
	public void aFirstStartLoadsOnceThePermissionsAreGranted() {
		// The three permissions the splash asks for; denying them first makes it request them.
		String[] asked = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE };
		shadowOf((Application) app).denyPermissions(asked);
		final MainSplash splash = Robolectric.buildActivity(MainSplash.class).setup().get();
		Device.idle();
		// The splash asks with request code 111, and the same code is handed back at the grant
		// below.
		assertEquals(111, shadowOf(splash).getLastRequestedPermission().requestCode);
		// the permission dialog is taken off, so the next started activity is the home screen
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
		// Nothing is fetched while the permissions are still denied.
		assertEquals(0, catalogueRequests());

		shadowOf((Application) app).grantPermissions(asked);
		// A zeroed int[3] reports all three permissions as granted, since
		// PackageManager.PERMISSION_GRANTED is 0.
		splash.onRequestPermissionsResult(111, asked, new int[3]);
		assertTrue(Device.waitFor(() -> {
			// Each poll advances the main looper by 200 ms so the splash's delayed work gets to
			// run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return shadowOf(splash).peekNextStartedActivity() != null && !Device.server.visits.isEmpty();
		}));
		assertEquals(1, catalogueRequests());
		assertEquals("356938035643809", Device.server.visits.get(0).get("imei"));
	}

	/**
	 * Counts fake-server requests for the catalogue path; two online starts would give 2 here.
	 */
	static int catalogueRequests() {
		int n = 0;
		for (String request : Device.server.requests)
			if (request.contains("Application/AllData"))
				n++;
		return n;
	}

	@Test
	public void homeOpensActressWallpapersVideosAndHandsOnNotification() {
		Activity home = Device.launch(null);
		ListView list = (ListView) home.findViewById(R.id.homeList);
		// Row 2 is "Alia Bhatt", the third title, so her cached "AliyaObject" must be copied to
		// "ArtistObject" and the song screen opened.
		list.performItemClick(null, 2, 2);
		assertTrue(home.isFinishing());
		assertTrue(Constants.bSongButton);
		assertEquals(prefs.getString("AliyaObject", null), prefs.getString("ArtistObject", null));
		// Device.next returns the activity that home started.
		Activity songs = Device.next(home);
		assertTrue(songs instanceof MainActivity);
		assertTrue(Device.screen(songs).contains("Titli Si"));

		home = Device.open(new Intent(app, SplashActivity.class));
		((ListView) home.findViewById(R.id.homeList)).performItemClick(null, 6, 6);
		assertTrue(Constants.bWallpaper && !Constants.bSongButton);
		assertEquals(Wallpaper_Gallery.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		home = Device.open(new Intent(app, SplashActivity.class));
		((ListView) home.findViewById(R.id.homeList)).performItemClick(null, 7, 7);
		assertTrue(Constants.bVideoButton && !Constants.bWallpaper);
		assertEquals(VideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// a song from a notification goes straight on to the player
		String[] row = { "Raat Ki Rani", "http://apphandler.example/content/songs/401.mp3" };
		// A start carrying "fromNotification" skips the home list and passes the id and the song
		// row straight to MainActivity.
		home = Device.open(new Intent(app, SplashActivity.class).putExtra("fromNotification", "401")
				.putExtra("NotificationArray", row));
		Intent it = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("401", it.getStringExtra("fromNotification"));
		assertTrue(Arrays.equals(row, it.getStringArrayExtra("FromNotificationSongURL")));
	}

	@Test
	public void crashIsLoggedAndHandedOn() {
		// The default handler is shared by the whole process, so the one in place before the test
		// is put back in finally.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		final Throwable[] handed = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed[0] = e);
		try {
			Device.launch(null);
			assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UnCaughtException);
			// a second screen installs its own on top: the crash is logged once and reaches the handler from before the app
			Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(app));
			RuntimeException crash = new RuntimeException("boom in the player");
			// Calling the top handler directly stands in for a thread dying with this exception.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handed[0]);
			int logged = 0;
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnCaughtException"))
				if (item.msg.contains("boom in the player"))
					logged++;
			// Although two UnCaughtException handlers are stacked, the message is logged exactly
			// once.
			assertEquals(1, logged);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
