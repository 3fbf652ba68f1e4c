package com.cyrenia.bollywood_beauties;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: launches the app from its launcher activity on the Robolectric device against
 * the server stand-in and prints what each screen shows, ending on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Before
	public void setUp() {
		// Set before launch, since show reads it as each screen opens.
		Device.print = true;
		Device.prepare();
	}

	@After
	public void tearDown() {
		Device.finish();
	}

	@Test
	public void start() {
		Activity home = Device.launch(null);
		if (home == null)
			throw new AssertionError("the app did not reach its home screen");
	}
}
