/*
 * Tests the wallpaper gallery reached from home row 6. They cover the thumbnail grid built from
 * cached files, the full-size view with left and right paging, downloads saved to external storage
 * and recorded in the MediaStore, warnings when offline, and image broadcasts that fill the cache
 * folders. setUp launches the app and waits until the three catalogue wallpapers are cached. It
 * keeps the online NetworkInfo so a test can switch the network off and back on. Gallery views are
 * reached through static fields of Wallpaper_Gallery.
 */
package com.cyrenia.bollywood_beauties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	Activity home;
	ConnectivityManager cm;
	/**
	 * The active network captured while online, kept so it can be restored after
	 * setActiveNetworkInfo(null).
	 */
	NetworkInfo online;

	@Before
	public void setUp() {
		Device.prepare();
		home = Device.launch(null);
		// the start caches each wallpaper of the catalogue
		for (int i = 1; i <= 3; i++)
			assertTrue(Device.waitForFile(new File(Constants.ApplicationCachePath, "wallpaper/w" + i + ".jpg")));
		cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		online = cm.getActiveNetworkInfo();
	}

	@After
	public void tearDown() {
		Device.finish();
	}

	/**
	 * Taps the Wallpapers row, row 6, and returns the screen it starts.
	 */
	Activity openGallery() {
		((ListView) home.findViewById(R.id.homeList)).performItemClick(null, 6, 6);
		return Device.next(home);
	}

	/**
	 * Reads a row's thumbnail from the static grid; getChildAt only finds rows that exist, which
	 * are 0 to 2 here.
	 */
	static ImageView thumbnail(int row) {
		return (ImageView) Wallpaper_Gallery.gridView.getChildAt(row).findViewById(R.id.imageView11);
	}

	static View downloadButton(int row) {
		return Wallpaper_Gallery.gridView.getChildAt(row).findViewById(R.id.downloadimg1);
	}

	/**
	 * A down and an up event 50 ms apart at (0,0), so touch listeners on the view see a complete
	 * tap.
	 */
	static void touch(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/**
	 * The full-size view is filled with HTML, and the last HTML loaded must name the wallpaper's
	 * server URL.
	 */
	static void assertShown(String name) {
		assertTrue(shadowOf(Wallpaper_Gallery.fullImage).getLastLoadDataWithBaseURL().data
				.contains("http://apphandler.example/content/wallpaper/singleapp/kapoor_and_sons/" + name));
	}

	@Test
	public void galleryListsOpensMovesAndDownloads() {
		Activity gallery = openGallery();
		assertTrue(gallery instanceof Wallpaper_Gallery);
		// One row for each of the three cached wallpapers.
		assertEquals(3, Wallpaper_Gallery.gridView.getChildCount());
		// Each thumbnail is tagged with its row index as a string.
		assertEquals("2", thumbnail(2).getTag());
		// the cached 16 px image, sampled at half size
		assertEquals(8, ((BitmapDrawable) thumbnail(0).getDrawable()).getBitmap().getWidth());

		// At the first wallpaper only the right arrow shows; at the last, w3, only the left.
		touch(thumbnail(0));
		assertEquals(View.VISIBLE, Wallpaper_Gallery.fullImage.getVisibility());
		assertEquals(View.GONE, Wallpaper_Gallery.gridView.getVisibility());
		assertShown("w1.jpg");
		assertEquals(View.GONE, Wallpaper_Gallery.leftimg.getVisibility());
		assertEquals(View.VISIBLE, Wallpaper_Gallery.rightimg.getVisibility());

		Wallpaper_Gallery.rightimg.performClick();
		assertShown("w2.jpg");
		assertEquals(View.VISIBLE, Wallpaper_Gallery.leftimg.getVisibility());
		assertEquals(View.VISIBLE, Wallpaper_Gallery.rightimg.getVisibility());
		Wallpaper_Gallery.rightimg.performClick();
		assertShown("w3.jpg");
		assertEquals(View.GONE, Wallpaper_Gallery.rightimg.getVisibility());
		Wallpaper_Gallery.leftimg.performClick();
		assertShown("w2.jpg");
		assertEquals(View.VISIBLE, Wallpaper_Gallery.rightimg.getVisibility());
		Wallpaper_Gallery.leftimg.performClick();
		assertShown("w1.jpg");
		assertEquals(View.GONE, Wallpaper_Gallery.leftimg.getVisibility());

		final ShadowContentResolver media = shadowOf(gallery.getContentResolver());
		// The shared Download button saves the wallpaper shown full size, which is w1 after paging
		// back.
		Wallpaper_Gallery.downloadimage.performClick();
		File saved = new File(Environment.getExternalStorageDirectory(), Constants.appName + "/w1.jpg");
		// Saving runs in the background, so the test waits for the MediaStore entry and then for
		// the file.
		assertTrue(Device.waitFor(() -> media.getInsertStatements().size() == 1));
		assertTrue(Device.waitForFile(saved));
		// The fake server answers with placeholder.png, so the saved file must be exactly that
		// many bytes.
		assertEquals(new File("stubs/server/data/placeholder.png").length(), saved.length());
		ShadowContentResolver.InsertStatement entry = media.getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, entry.getUri());
		// The MediaStore row points at the saved file's path through the DATA column.
		assertEquals(saved.getPath(), entry.getContentValues().getAsString(MediaStore.Images.Media.DATA));

		// a row's own Download button saves that row's wallpaper
		downloadButton(2).performClick();
		File third = new File(Environment.getExternalStorageDirectory(), Constants.appName + "/w3.jpg");
		assertTrue(Device.waitFor(() -> media.getInsertStatements().size() == 2));
		assertTrue(Device.waitForFile(third));
		assertEquals(third.getPath(), media.getInsertStatements().get(1).getContentValues().getAsString(MediaStore.Images.Media.DATA));

		// a png keeps its whole name on the server and on the card
		Wallpaper_Gallery.DownloadImages("w4.png");
		File png = new File(Environment.getExternalStorageDirectory(), Constants.appName + "/w4.png");
		assertTrue(Device.waitFor(() -> media.getInsertStatements().size() == 3));
		assertTrue(Device.waitForFile(png));
		assertEquals(png.getPath(), media.getInsertStatements().get(2).getContentValues().getAsString(MediaStore.Images.Media.DATA));
		assertTrue(Device.server.requests.contains("/content/wallpaper/singleapp/kapoor_and_sons/w4.png"));
	}

	@Test
	public void offlineTheGalleryShowsTheCacheAndWarns() {
		// The network is switched off before the gallery opens.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity gallery = openGallery();
		assertEquals(3, Wallpaper_Gallery.gridView.getChildCount());
		// The ad view is hidden when offline.
		assertEquals(View.GONE, gallery.findViewById(R.id.album_details_adView).getVisibility());
		touch(thumbnail(1));
		assertEquals("Network is not available. Showing thumbnail. You may not be able to download this file.",
				ShadowToast.getTextOfLatestToast());
		// Offline, a thumbnail tap only warns and the full-size view stays hidden.
		assertEquals(View.GONE, Wallpaper_Gallery.fullImage.getVisibility());

		// The network is restored to open w2 full size, then switched off again to check paging
		// and download.
		shadowOf(cm).setActiveNetworkInfo(online);
		touch(thumbnail(1));
		assertShown("w2.jpg");
		shadowOf(cm).setActiveNetworkInfo(null);
		Wallpaper_Gallery.rightimg.performClick();
		assertEquals("Network is not available. You may not be able to download or view.", ShadowToast.getTextOfLatestToast());
		// Paging offline warns and keeps showing w2.
		assertShown("w2.jpg");
		Wallpaper_Gallery.downloadimage.performClick();
		assertEquals("Network is not available. Cannot Download.", ShadowToast.getTextOfLatestToast());
		// The toast is reset so the next check sees the row button's own toast, not the one left
		// from before.
		ShadowToast.reset();
		downloadButton(0).performClick();
		assertEquals("Network is not available. Cannot Download.", ShadowToast.getTextOfLatestToast());
		// The latest dialog is not left open.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void imageBroadcastsFillTheirCacheFolders() {
		// The folder name picks the cache folder: "thumbnail" goes to albumThumbnails and "banner"
		// to bannerImages, while "misc" is never requested.
		String base = "http://apphandler.example/content/";
		CommonMethods.broadcastDownload(base + "misc/x3.jpg", "misc", home);
		CommonMethods.broadcastDownload(base + "thumbnail/x1.jpg", "thumbnail", home);
		CommonMethods.broadcastDownload(base + "banner/x2.jpg", "banner", home);
		assertTrue(Device.waitForFile(new File(Constants.ApplicationCachePath, "albumThumbnails/x1.jpg")));
		assertTrue(Device.waitForFile(new File(Constants.ApplicationCachePath, "bannerImages/x2.jpg")));
		assertFalse(Device.server.requests.toString().contains("x3.jpg"));
	}
}
