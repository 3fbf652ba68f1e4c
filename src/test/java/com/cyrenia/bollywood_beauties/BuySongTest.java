package com.cyrenia.bollywood_beauties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import mp.PaymentActivity;
import mp.PaymentRequest;

@RunWith(RobolectricTestRunner.class)
public class BuySongTest {

	@Before
	public void setUp() {
		Device.prepare();
	}

	@After
	public void tearDown() {
		Device.finish();
	}

	/** Home, Priyanka Chopra, her second song tapped, then the drawer's download button pressed. */
	static MainActivity buyDialogForSecondSong() {
		MainActivity main = (MainActivity) Device.fromHome(0);
		ListView songs = HomeFragment.lv_SongList;
		// Position 1 is the second song, "Saawan Ki Raat".
		songs.performItemClick(songs.getChildAt(1), 1, 1);
		Device.idle();
		// A bare finger-down is enough because the drawer buttons act on ACTION_DOWN.
		MainActivity.download.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
				SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		Device.idle();
		return main;
	}

	static Map<String, String> report() {
		// Polls the stub server until the first report arrives, then returns that report.
		assertTrue(Device.waitFor(() -> Device.server.reports.size() > 0));
		return Device.server.reports.get(0);
	}

	@Test
	public void buyOpensPaymentAndReports() {
		MainActivity main = buyDialogForSecondSong();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Device.screen(main).contains("Buy Saawan Ki Raat?"));
		dialog.findViewById(R.id.btnBuy).performClick();
		// Buy closes the dialog before the payment screen opens.
		assertFalse(dialog.isShowing());

		Activity pay = Device.next(main);
		assertEquals("Purchase song::Saawan Ki Raat", ((TextView) pay.findViewById(R.id.txt_header)).getText().toString());
		pay.findViewById(R.id.inApPayButton).performClick();
		PaymentRequest request = PaymentActivity.getLastRequest();
		assertEquals("Saawan Ki Raat", request.getProductName());
		// The request is made but not paid.
		assertFalse(PaymentActivity.isPaid(request));

		Map<String, String> report = report();
		// Buy reports "5" in m::p3, while Later reports "4".
		assertEquals("5", report.get("m::p3"));
		assertEquals("Saawan Ki Raat", report.get("m::p4"));
	}

	@Test
	public void offlineBuyKeepsDialogAndLaterReports() {
		MainActivity main = buyDialogForSecondSong();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		dialog.findViewById(R.id.btnBuy).performClick();
		Device.idle();
		// Offline, Buy keeps the dialog open, shows the message and opens no payment screen.
		assertTrue(dialog.isShowing());
		assertTrue(Device.screen(main).contains("No network connection. Please check your connection and try again."));
		assertNull(shadowOf(main).getNextStartedActivity());

		// The network is restored first so that the report from Later can reach the stub server.
		shadowOf(cm).setActiveNetworkInfo(online);
		dialog.findViewById(R.id.btnLater).performClick();
		assertFalse(dialog.isShowing());
		Map<String, String> report = report();
		assertEquals("4", report.get("m::p3"));
		assertEquals("Saawan Ki Raat", report.get("m::p4"));
		// Only Later reported, so the offline Buy sent nothing.
		assertEquals(1, Device.server.reports.size());
	}
}
