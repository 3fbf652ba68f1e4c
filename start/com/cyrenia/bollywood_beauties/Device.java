package com.cyrenia.bollywood_beauties;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.cyrenia.bollywood_beauties.services.NotificationReceiverService;
import com.cyrenia.bollywood_beauties.stubserver.AppServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays the part of the phone for the start command and the tests: the server stand-in behind the
 * proxy settings, the permissions granted, storage mounted, the services the app starts created,
 * and the activities it starts opened in turn.
 */
public class Device {
	/**
	 * Set by prepare, cleared by finish; while set, the proxy properties point at it.
	 */
	public static AppServer server;
	public static boolean print = false;
	/**
	 * One instance per class name, kept until the next prepare.
	 */
	static final Map<String, Service> services = new HashMap<String, Service>();

	/**
	 * Call before each launch; finish must follow to stop the server and clear the proxy.
	 */
	public static void prepare() {
		server = AppServer.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				// Every media source lasts 240000 ms (four minutes) and prepares at once.
				return new ShadowMediaPlayer.MediaInfo(240000, 0);
			}
		});
		services.clear();
		// Created without a start, so binding to the player returns this instance's binder.
		NotificationReceiverService player = (NotificationReceiverService) service(new Intent(app, NotificationReceiverService.class), false);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NotificationReceiverService.class),
				player.onBind(null));
		// the app's state lives in statics, which outlast one test in the same process
		Constants.player_queue.clear();
		Constants.AudioData = null;
		Constants.astrListTitle = null;
		Constants.bisAdEnabled = false;
		Constants.strCurrentSong_URL = null;
		Constants.bRepeat = false;
		Constants.bonBack = false;
		GenericOnTouchListner.mediaPlayer = null;
	}

	public static void finish() {
		if (server != null)
			server.stop();
		server = null;
	}

	/** MainSplash as the launcher opens it, through its splash delay; the home screen, or null. */
	public static Activity launch(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		if (intent == null)
			intent = new Intent(app, MainSplash.class);
		else
			intent.setClass(app, MainSplash.class);
		ActivityController<MainSplash> c = Robolectric.buildActivity(MainSplash.class, intent);
		c.create().start();
		// Services asked for in onCreate or onStart exist before the splash resumes.
		startServices();
		c.postCreate(null).resume().visible();
		final MainSplash splash = c.get();
		show(splash);
		final Intent[] next = new Intent[1];
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				// Each round advances the looper clock 200 ms so the splash's delayed step comes
				// due.
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
				next[0] = shadowOf(splash).getNextStartedActivity();
				// Finishing without starting anything also ends the wait; launch then gives null.
				return next[0] != null || splash.isFinishing();
			}
		});
		if (next[0] == null) {
			if (print)
				System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
			return null;
		}
		return open(next[0]);
	}

	/** Launches the app, taps the home entry at position (counted from the end when negative) and opens its screen. */
	public static Activity fromHome(int position) {
		Activity home = launch(null);
		ListView list = (ListView) home.findViewById(R.id.homeList);
		// -1 with 5 entries taps position 4. getChildAt counts from the first visible row, so the
		// entry must be on screen.
		if (position < 0)
			position += list.getCount();
		list.performItemClick(list.getChildAt(position), position, position);
		return next(home);
	}

	/** The activity that the given one started last, opened as the system would. */
	public static Activity next(Activity from) {
		// The intent is removed as it is returned, so a second call gives null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : open(intent);
	}

	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) {
		// Drained before setup for services the caller started, and after for those the new
		// activity started.
		startServices();
		try {
			// Only explicit intents open; an implicit one has no component.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity a = Robolectric.buildActivity(cls, intent).setup().get();
			idle();
			startServices();
			show(a);
			return a;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Creates (once) and starts each service the app asked for since the last call. */
	public static void startServices() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null)
			service(intent, true);
	}

	@SuppressWarnings("unchecked")
	static Service service(Intent intent, boolean start) {
		String name = intent.getComponent().getClassName();
		Service s = services.get(name);
		try {
			if (s == null) {
				ServiceController<? extends Service> sc = Robolectric.buildService(
						(Class<? extends Service>) Class.forName(name), intent).create();
				s = sc.get();
				services.put(name, s);
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		if (start)
			s.onStartCommand(intent, 0, services.size());
		return s;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper and waits (up to 30 s) until the condition holds. */
	public static boolean waitFor(BooleanSupplier condition) {
		// Wall-clock limit; false on timeout or interrupt.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.getAsBoolean())
				return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	public static boolean waitForFile(final File f) {
		return waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return f.isFile() && f.length() > 0;
			}
		});
	}

	/** The text a person sees on the activity and on a dialog above it. */
	public static List<String> screen(Activity a) {
		List<String> texts = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), texts);
		// Only the latest dialog is read, and only while it shows.
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing() && d.getWindow() != null)
			collect(d.getWindow().getDecorView(), texts);
		return texts;
	}

	static void show(Activity a) {
		if (print) {
			System.out.println("== " + a.getClass().getSimpleName() + " ==");
			for (String t : screen(a))
				System.out.println("  " + t);
		}
	}

	static void collect(View v, List<String> texts) {
		// A hidden or gone view drops its whole subtree.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0)
				texts.add(t.toString().trim());
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), texts);
	}
}
