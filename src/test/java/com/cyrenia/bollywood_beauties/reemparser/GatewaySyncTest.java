/*
 * Tests the gateway sync done by ReemParser and HTTPConnector. The gallery's refreshList stores
 * CRBT, wallpaper, program-list, song and album rows in the ORMLite database behind
 * DataBaseHelper. Album details are fetched through an encrypted request, and a gateway that does
 * not answer gives "Failed" and a toast. tearDown also clears the http proxy system properties,
 * because one test sets them to a port whose server has been stopped.
 */
package com.cyrenia.bollywood_beauties.reemparser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.cyrenia.bollywood_beauties.Constants;
import com.cyrenia.bollywood_beauties.Device;
import com.cyrenia.bollywood_beauties.HomeFragment;
import com.cyrenia.bollywood_beauties.R;
import com.cyrenia.bollywood_beauties.Wallpaper_Gallery;
import com.cyrenia.bollywood_beauties.database.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GatewaySyncTest {

	@Before
	public void setUp() {
		Device.prepare();
	}

	@After
	public void tearDown() {
		Device.finish();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void refreshListSavesCrbtWallpapersAndProgramLists() throws Exception {
		Wallpaper_Gallery gallery = (Wallpaper_Gallery) Device.fromHome(-2);
		// refreshList shows a dialog and does its work in the background; the dialog closes when
		// the work ends.
		gallery.refreshList();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(Device.waitFor(() -> !dialog.isShowing()));

		DataBaseHelper db = DataBaseHelper.getSingleTonDatabase(gallery);
		assertEquals(2, db.getCrbtTableDao().countOf());
		// Track 201's CRBT code for Airtel is stored in its own column.
		assertEquals("5502010", db.getCrbtTableDao().queryForEq(CrbtTable.TRACKID, "201").get(0).getCRBT_Airtel());
		assertEquals(3, db.getWalpaperTableDao().countOf());
		WalpaperTable wall = db.getWalpaperTableDao().queryForEq(WalpaperTable.Title, "Katrina Kaif").get(0);
		// The stored wallpaper URI is the server's file path, not a URL.
		assertEquals("/var/www/content/wallpaper/w3.jpg", wall.getImageUri());
		assertEquals("Top Songs", db.getProgrammedListTabaleDao().queryForEq(ProgrammedListTable.LIST_ID, "157").get(0).getTitle());
		assertEquals("album", db.getProgrammedListTabaleDao().queryForEq(ProgrammedListTable.LIST_ID, "158").get(0).getItem_type());
		SongTable song = db.getSongTableDao().queryForEq(SongTable.PROGRAMMED_LIST_ID, "157").get(0);
		assertEquals("Desi Dhadkan", song.getSongTitle());
		// Song and banner paths are stored as full URLs on the content host.
		assertEquals("http://apphandler.example/content/64K/101.mp3", song.getSong_url());
		assertEquals("http://apphandler.example/content/banner/101.jpg", song.getPanelImage_uri());
		assertEquals(2, db.getSongTableDao().countOf());
		AlbumTable album = db.getAlbumTabaleDao().queryForEq(AlbumTable.ALBMID, "12").get(0);
		assertEquals("Kareena Classics", album.getTitle());
		// The album row keeps the id of the program list it came from, 158.
		assertEquals("158", album.getProgramListID());
		// the second list is read again as the albums it holds
		assertEquals("Kajol Hits", Constants.astrProgramListSongTemp.get(1)[0][Constants.ALBUM_TITLE]);
		// Reading the wallpapers back gives rows in stored order, and row 2 is the third
		// wallpaper.
		assertEquals("Katrina Kaif", new ReemParser().getListItems("wallpaper", "", gallery)[2][Constants.WALL_TITLE]);

		// with no list titles yet, the program lists still load and the dialog closes
		Constants.astrListTitle = null;
		gallery.refreshList();
		final Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(Device.waitFor(() -> !again.isShowing()));
		assertEquals("Kajol Hits", Constants.astrProgramListSongTemp.get(1)[0][Constants.ALBUM_TITLE]);
	}

	@Test
	public void albumDetailsComeThroughTheEncryptedGateway() {
		Activity main = Device.fromHome(1);
		HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.content_frame);
		// The album is returned as five strings, beginning with its title and artist and followed
		// by the thumbnail path and the album id 11.
		assertArrayEquals(new String[] { "Kajol Hits", "Kavita Sen", "/thumbnail/album11.jpg", "11", "A1000000011" },
				home.getAlbumDetails(11));
		// the server could only answer album 11 by decrypting the request's parameters
		String request = Device.server.requests.get(Device.server.requests.size() - 1);
		// The token travels as the plain m::p99 parameter, while the request code and album number
		// appear only in encrypted form.
		assertTrue(request, request.contains("&m::p99="));
		assertFalse(request, request.contains("GADETS") || request.contains("m::p3=11&"));
		// no record for album 12: the one junk record is saved, nothing comes back
		assertNull(home.getAlbumDetails(12));

		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline, getAlbumDetails gives null without sending any request, so the count stays the
		// same.
		shadowOf(cm).setActiveNetworkInfo(null);
		int requests = Device.server.requests.size();
		assertNull(home.getAlbumDetails(11));
		assertEquals(requests, Device.server.requests.size());
	}

	@Test
	public void aSilentGatewayGivesFailedAndAToast() {
		Activity main = Device.fromHome(0);
		HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.content_frame);
		// The port is read while the fake server is still up; Device.finish then stops it.
		String port = System.getProperty("http.proxyPort");
		Device.finish();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		// HTTPConnector gives "Failed" whether or not it was built with a context.
		assertEquals("Failed", new HTTPConnector(main).getResponse(ReemConstants.getTimeFromServer));
		assertEquals("Failed", new HTTPConnector().getResponse(ReemConstants.getTimeFromServer));
		// Cleared so the toast checked below can only come from getAlbumDetails.
		ShadowToast.reset();
		assertNull(home.getAlbumDetails(11));
		// The toast is posted to the main looper, so the looper is idled before the toast is read.
		Device.idle();
		assertEquals("Unable to reach the server. Try again", ShadowToast.getTextOfLatestToast());
	}
}
