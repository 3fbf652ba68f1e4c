package com.cyrenia.bollywood_beauties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cyrenia.bollywood_beauties.reemparser.ReemParser;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Robolectric runs the activities and the main looper on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndExitTest {
	ReemParser parser = new ReemParser();

	@Before
	public void setUp() {
		Device.prepare();
	}

	@After
	public void tearDown() {
		Device.finish();
	}

	@Test
	public void backOnHomeShowsTheExitAdThenCloses() {
		Activity home = Device.launch(null);
		// This single-entry response must leave ads enabled, as the next line checks.
		parser.parseAdActivation(parser.parseReponse("{##count::1##activedays::15;;adfreeperiod::15}"));
		assertTrue(Constants.bisAdEnabled);
		int shown = InterstitialAd.shownCount;

		home.onBackPressed();
		assertTrue(home.isFinishing());
		// Back on the home screen finishes it and opens the exit screen, which shows the
		// interstitial once.
		Activity ad = Device.next(home);
		assertTrue(ad instanceof LoadExitInter_Ad);
		assertTrue(Device.screen(ad).contains("Closing the app...."));
		assertEquals(shown + 1, InterstitialAd.shownCount);
		// 2900 ms and then 100 ms more: the screen is still open just before 3 s and finishing at
		// 3 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(ad.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(ad.isFinishing());
		// Closing does not show the ad a second time.
		assertEquals(shown + 1, InterstitialAd.shownCount);

		// offline the ad fails to load: the app still closes 3 s later
		shadowOf((ConnectivityManager) ad.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ad = Device.open(new Intent(ad, LoadExitInter_Ad.class));
		// Offline, no ad is shown, yet the screen still finishes within 4 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertTrue(ad.isFinishing());
		assertEquals(shown + 1, InterstitialAd.shownCount);
	}

	@Test
	public void adsStayOffWithinTheFreePeriodAndBackJustCloses() {
		Activity home = Device.launch(null);
		// With this two-entry response, ads must be off.
		parser.parseAdActivation(parser.parseReponse("{##count::2##activedays::14;;adfreeperiod::15&&activedays::0;;adfreeperiod::7}"));
		assertFalse(Constants.bisAdEnabled);
		int shown = InterstitialAd.shownCount;

		home.onBackPressed();
		assertTrue(home.isFinishing());
		// With ads off, Back only finishes the screen and opens no exit screen.
		assertNull(shadowOf(home).getNextStartedActivity());
		Device.idle();
		assertEquals(shown, InterstitialAd.shownCount);

		// the exit screen opened with ads off closes 3 s later
		Activity ad = Device.open(new Intent(home, LoadExitInter_Ad.class));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertTrue(ad.isFinishing());
	}
}
