package com.cyrenia.bollywood_beauties;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.PopupMenu;

import com.cyrenia.bollywood_beauties.services.DownloadServices8;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadAllTest {
	@Before
	public void setUp() {
		Device.prepare();
	}

	@After
	public void tearDown() {
		Device.finish();
	}

	/** Priyanka Chopra's songs (101, 102, 103), opened from the home screen. */
	static MainActivity priyankasSongs() {
		// Position 0 on the home list is Priyanka Chopra.
		return (MainActivity) Device.fromHome(0);
	}

	static File folder() {
		// Songs are saved under external storage in a folder named after Constants.appName, as
		// "<id>.mp3".
		return new File(Environment.getExternalStorageDirectory(), Constants.appName);
	}

	static void downloadAllFromMenu(MainActivity main) {
		main.findViewById(R.id.options_btn).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_download_all));
		Device.idle();
	}

	@Test
	public void downloadAllSavesEverySong() throws Exception {
		MainActivity main = priyankasSongs();
		downloadAllFromMenu(main);
		Device.startServices();
		byte[] served = Files.readAllBytes(new File("stubs/server/data/song.mp3").toPath());
		for (String id : new String[] { "101", "102", "103" }) {
			File song = new File(folder(), id + ".mp3");
			assertTrue(Device.waitForFile(song));
			// Each saved file must match the stub server's song byte for byte.
			assertArrayEquals(served, Files.readAllBytes(song.toPath()));
		}
		// the progress notification ends as "Download complete" for the last song
		final NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// Passes once any notification has the last song's title with the text "Download
		// complete".
		assertTrue(Device.waitFor(() -> {
			for (Notification n : shadowOf(nm).getAllNotifications())
				if ("Chandni Chowk Se".equals(n.extras.getString(Notification.EXTRA_TITLE))
						&& "Download complete".equals(n.extras.getString(Notification.EXTRA_TEXT)))
					return true;
			return false;
		}));
	}

	@Test
	public void offlineDownloadsNothing() {
		MainActivity main = priyankasSongs();
		Device.startServices();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline is set after the services start and before the menu is used.
		shadowOf(cm).setActiveNetworkInfo(null);
		downloadAllFromMenu(main);
		assertTrue(Device.screen(main).contains("No network connection. Please check your connection and try again."));
		// Offline, no service is started and the folder is never made.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertFalse(folder().exists());
	}

	@Test
	public void alarmStartsDownloadService() throws Exception {
		MainActivity main = priyankasSongs();
		Device.startServices();
		AlarmManager am = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		// Sends the first scheduled alarm's pending intent directly instead of advancing the
		// clock.
		shadowOf(am).getNextScheduledAlarm().operation.send();
		Device.idle();
		Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
		// The receiver must have started DownloadServices8.
		assertEquals(DownloadServices8.class.getName(), started.getComponent().getClassName());
	}
}
