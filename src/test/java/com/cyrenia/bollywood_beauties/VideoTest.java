/*
 * Opens the video screen from home row 7 and checks two things: tapping a row cues that row's
 * video id in the YouTube player view, and it stores the id in HomeFragment.strVideoId. It then
 * reopens the screen with Constants.VideoData cleared, to show that the rows come back from the
 * stored "VideoData" instead.
 */
package com.cyrenia.bollywood_beauties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	@Before
	public void setUp() {
		Device.prepare();
	}

	@After
	public void tearDown() {
		Device.finish();
	}

	@Test
	public void videosFromHomeCueTheTappedVideo() {
		// Device.fromHome taps the given home row, here 7 for Videos, and returns the screen it
		// started.
		Activity videos = Device.fromHome(7);
		assertTrue(videos instanceof VideoActivity);
		// The screen keeps a static reference to itself, which must be this instance.
		assertSame(videos, VideoActivity.cContext);
		assertTrue(Constants.bVideoButton);

		ListView list = (ListView) videos.findViewById(R.id.videoList);
		// The fixture catalogue holds two videos.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(Device.screen(videos).contains("Desi Dhadkan (Video)"));
		YouTubePlayerView player = (YouTubePlayerView) videos.findViewById(R.id.youtube_view);

		// Each tap must both record the id and cue it; a second tap replaces the first id.
		list.performItemClick(null, 0, 0);
		assertEquals("vidA1b2C3d4", HomeFragment.strVideoId);
		assertEquals("vidA1b2C3d4", player.getCuedVideoId());
		list.performItemClick(null, 1, 1);
		assertEquals("vidE5f6G7h8", HomeFragment.strVideoId);
		assertEquals("vidE5f6G7h8", player.getCuedVideoId());

		// restored without the start's rows, the screen builds them from the stored "VideoData"
		Constants.VideoData = null;
		Activity restored = Device.open(new Intent(videos, VideoActivity.class));
		ListView again = (ListView) restored.findViewById(R.id.videoList);
		assertEquals(2, again.getAdapter().getCount());
		again.performItemClick(null, 1, 1);
		assertEquals("vidE5f6G7h8", ((YouTubePlayerView) restored.findViewById(R.id.youtube_view)).getCuedVideoId());
	}
}
