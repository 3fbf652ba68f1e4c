/*
 * Tests ReemParser against hand-written replies and the fake gateway side by side. Replies use the
 * "{##count::N##key::value;;key::value&&...}" record format, and the tests check how values are
 * read from it. Version, user and ad checks set Constants flags. Search replies are split into
 * four sections. Saves keep one database row per id, image URIs are ordered by their [h:;w:]
 * sizes, and requests are encrypted with a token padded to 32 characters.
 */
package com.cyrenia.bollywood_beauties.reemparser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cyrenia.bollywood_beauties.Constants;
import com.cyrenia.bollywood_beauties.Device;
import com.cyrenia.bollywood_beauties.database.*;
import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReemParserTest {
	final ReemParser parser = new ReemParser();
	Application app;

	@Before
	public void setUp() {
		Device.prepare();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		Device.finish();
	}

	@Test
	public void versionUsersAndAdsFollowTheGatewayRecords() {
		// These flags are static, so they are cleared before the version check sets them.
		Constants.isAppUpdateAvailble = false;
		Constants.isForceAppUpdateAvailble = false;
		// installed 1.0; the gateway's 1.1 comes back through the encrypted request and reply
		parser.setAppVersion(parser.getRecord(ReemConstants.chkAppUpdate, app), app);
		// Installed 1.0 against the gateway's 1.1 gives an update that is available but not
		// forced, so no screen is started.
		assertTrue(Constants.isAppUpdateAvailble);
		assertFalse(Constants.isForceAppUpdateAvailble);
		assertNull(shadowOf(app).getNextStartedActivity());
		// The version request code never appears in plain text in any request.
		for (String request : Device.server.requests)
			assertFalse(request, request.contains("CHKVRSNFA"));
		// A version of 2.0 forces the update and opens the apk's URL with ACTION_VIEW.
		parser.setAppVersion(parser.parseReponse("{##count::1##version::2.0}"), app);
		assertTrue(Constants.isForceAppUpdateAvailble);
		Intent update = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals("http://apphandler.example/content/BollywoodBeauties.apk", update.getDataString());

		ArrayList<String[][]> user = parser.getPlainRecord(ReemConstants.validateUser, app);
		assertTrue(parser.validateUser(user));
		// A record with active::0 fails the check, and so does a null list.
		assertFalse(parser.validateUser(parser.parseReponse("{##count::1##active::0}")));
		assertFalse(parser.validateUser(null));
		// Names are given as "first,last" and compared without regard to case: "asha,RAO" matches,
		// "Asha,Roy" does not.
		assertTrue(parser.validateUserDetails(user, "asha,RAO"));
		assertFalse(parser.validateUserDetails(user, "Asha,Roy"));

		// With activedays 14 and adfreeperiod 15, ads stay off; the gateway's own record turns
		// them on.
		parser.parseAdActivation(parser.parseReponse("{##count::1##activedays::14;;adfreeperiod::15}"));
		assertFalse(Constants.bisAdEnabled);
		parser.parseAdActivation(parser.getPlainRecord(ReemConstants.getActivateAd + Constants.appid, app));
		assertTrue(Constants.bisAdEnabled);
	}

	@Test
	public void searchListsTracksAlbumsArtistsAndPlaylists() {
		ArrayList<ArrayList<String[]>> found = parser.getSearchRecord(ReemConstants.searchdetails + "desi dhadkan", 0, app);
		// The search term is appended URL-encoded, so the space becomes %20.
		assertTrue(Device.server.requests.get(0).endsWith("trackname=desi%20dhadkan"));
		// only its own track: not "Raat Ki Rani", nor the album, artist or playlist
		assertEquals(1, found.get(0).size());
		// In a track row, index 1 is the title, 3 the thumbnail URL, 4 the song URL, 6 the banner
		// URL and 8 the track id.
		String[] track = found.get(0).get(0);
		assertEquals("Desi Dhadkan", track[1]);
		assertEquals("http://apphandler.example/content/thumbnail/101.jpg", track[3]);
		assertEquals("http://apphandler.example/content/64K/101.mp3", track[4]);
		assertEquals("http://apphandler.example/content/banner/101.jpg", track[6]);
		assertEquals("101", track[8]);
		// Sections 1 to 3 (album, artist and playlist) are empty for this search.
		for (int i = 1; i < 4; i++)
			assertEquals(0, found.get(i).size());

		found = parser.getSearchRecord(ReemConstants.searchdetails + "kajol HITS", 0, app);
		assertEquals(0, found.get(0).size());
		// The album title matches whatever the case of the term, and index 4 of the album row is
		// its id, 11.
		assertEquals("Kajol Hits", found.get(1).get(0)[1]);
		assertEquals("11", found.get(1).get(0)[4]);
		assertEquals(0, found.get(2).size());

		found = parser.getSearchRecord(ReemConstants.searchdetails + "nothing like it", 0, app);
		for (ArrayList<String[]> section : found)
			assertEquals(0, section.size());
		// A search with no match still returns all four sections, each empty.
		assertEquals(4, found.size());

		// The reply holds three copies of track 1: the original, one with the title in capitals
		// and one with a .mp4 URL; only one row is kept.
		String t = "{\"trackid\":\"1\",\"formaltitle\":\"Rain\",\"trackiduri\":\"/64K/1.mp3\","
				+ "\"imageuri1\":\"/a.jpg[h:1;w:1]\",\"imageuri2\":\"/b.jpg[h:2;w:2]\"}";
		String s = "{TRACKS:[" + t + "," + t.replace("Rain", "RAIN") + "," + t.replace(".mp3", ".mp4")
				+ "]},{ALBUM:[]},{ARTIST:[]},{PLAYLISTNAME:[]}";
		found = parser.parseSearchReponse(s, 0);
		assertEquals(1, found.get(0).size());
		assertEquals(0, found.get(3).size());
		// no section at all: each is null
		found = parser.parseSearchReponse("{}", 0);
		assertEquals(4, found.size());
		assertNull(found.get(0));
	}

	@Test
	public void savesKeepOneRowPerId() throws Exception {
		DataBaseHelper db = DataBaseHelper.getSingleTonDatabase(app);
		ArrayList<String[][]> notes = parser.parseReponse("{##count::2##NotificationId::1;;ItemId::101;;ItemType::song;;"
				+ "NotificationTitle::New song&&NotificationId::2;;ItemType::wallpaper;;NotificationTitle::New wallpaper}");
		// The first save returns the new rows; saving the same ids again gives a null title and no
		// new rows, so the count stays 2.
		assertEquals("New song", parser.saveNotification(notes, app)[0][Constants.NOTI_TITLE]);
		assertNull(parser.saveNotification(notes, app)[0][Constants.NOTI_TITLE]);
		assertEquals(2, db.getNotificationTableDao().countOf());

		ArrayList<String[][]> artists = parser.parseReponse("{##count::2##artistid::21;;artistname::Arjun Mehta;;"
				+ "imageuri::/thumbnail/a21.jpg&&artistid::22;;artistname::Kavita Sen;;artist_imageuri::/thumbnail/a22.jpg}");
		parser.saveArtist(artists, app);
		String[][] rows = parser.saveArtist(artists, app);
		assertEquals("Arjun Mehta", rows[0][Constants.ARTIST_TITLE]);
		assertEquals("http://apphandler.example/content/thumbnail/a22.jpg", rows[1][Constants.IMAGE_URI]);
		assertEquals(2, db.getArtistTabaleDao().countOf());

		ArrayList<String[][]> albums = parser.getPlainRecord(ReemConstants.getProgramListAlbums + "158", app);
		parser.saveArtistAlbum(albums, app);
		rows = parser.saveArtistAlbum(albums, app);
		assertArrayEquals(new String[] { "Kareena Classics", "Rohan Das", "http://apphandler.example/content/thumbnail/album12.jpg",
				"12", "A1000000012" }, rows[1]);
		// Saving the albums twice leaves one row per album id.
		assertEquals(2, db.getAlbumTabaleDao().countOf());

		// a new song is stored under the current program; a stored one comes back as stored
		ArrayList<String[][]> songs = parser.getPlainRecord(ReemConstants.getListTracks + "157", app);
		assertEquals("Desi Dhadkan", parser.saveNotificationSongs(songs, "song", app)[0][Constants.SONG_TITILE]);
		Dao<SongTable, Integer> dao = db.getSongTableDao();
		// New songs are stored under Constants.programId, and the test edits that row to tell
		// stored data from the reply.
		SongTable song = dao.queryForEq(SongTable.PROGRAMMED_LIST_ID, Constants.programId).get(0);
		song.setSongTitle("Stored title");
		dao.update(song);
		assertEquals("Stored title", parser.saveNotificationSongs(songs, "song", app)[0][Constants.SONG_TITILE]);
		assertEquals(2, dao.countOf());

		// a stored song of the list without images, then a new one: the new one gets its own row
		parser.saveSongs(songs, "progrma_list", app);
		parser.saveSongs(parser.parseReponse("{##count::2##programid::157;;trackid::101;;displaytitle::Desi Dhadkan&&"
				+ "programid::157;;trackid::105;;displaytitle::Nayi Dhun;;imageuri1::/thumbnail/105.jpg[h:1;w:1];;"
				+ "imageuri2::/banner/105.jpg[h:2;w:2];;trackiduri::/64K/105.mp3}"), "progrma_list", app);
		assertEquals("Nayi Dhun", dao.queryForEq("trackId", "105").get(0).getSongTitle());
		// The stored song 101 keeps its title, while the new song 105 gets a row of its own.
		assertEquals("Desi Dhadkan", dao.queryForEq("trackId", "101").get(0).getSongTitle());
	}

	@Test
	public void recordsSplitAndImagesOrderBySize() {
		ArrayList<String[][]> records = parser.parseReponse("{##count::2##id::1;;flag&&id::2}");
		assertEquals(2, records.size());
		// A field without "::" reads back as the string "null", and a key not present reads back
		// as a single space.
		assertEquals("null", parser.getValueofRecord(records.get(0), "flag"));
		assertEquals("2", parser.getValueofRecord(records.get(1), "id"));
		assertEquals(" ", parser.getValueofRecord(records.get(1), "missing"));
		assertEquals("1.1", parser.getValueofRecord(parser.parseReponse("{##count::1##version::1.1}").get(0), "version"));
		// no records still gives one record, with an empty name
		records = parser.parseReponse("{##count::0##}");
		assertEquals(1, records.size());
		// An empty reply gives one record whose only pair is an empty name with "null".
		assertArrayEquals(new String[] { "", "null" }, records.get(0)[0]);
		// The "Failed" text from HTTPConnector parses to null.
		assertNull(parser.parseReponse("Failed"));

		String big = "/b.jpg[h:300;w:300]", small = "/s.jpg[h:100;w:100]";
		// The smaller image comes first, in whichever order the two are passed.
		assertArrayEquals(new String[] { small, big }, parser.getImageUriAsPerSizes(big, small));
		assertArrayEquals(new String[] { small, big }, parser.getImageUriAsPerSizes(small, big));
	}

	@Test
	public void requestsAreEncryptedWithThePaddedToken() {
		String token = "abcdefghijklmnop";
		// A 16-character token padded to 32 gets "djl" six times (18 characters) and then its
		// first 14 characters; a longer value is cut to its first 32, and an empty one gives null.
		assertEquals("djldjldjldjldjldjlabcdefghijklmn", ReemParser.pad(token, 32, "0"));
		assertEquals("abcdefghijklmnopqrstuvwxyz012345", ReemParser.pad("abcdefghijklmnopqrstuvwxyz0123456789", 32, "0"));
		assertNull(ReemParser.pad("", 32, "0"));

		String rs = ReemParser.encrypt("BRSA04", token);
		// Encryption gives the same result for the same token and a different one for another; the
		// result is URL-encoded and ends with two encoded "=".
		assertEquals(rs, ReemParser.encrypt("BRSA04", token));
		assertNotEquals(rs, ReemParser.encrypt("BRSA04", "ponmlkjihgfedcba"));
		assertTrue(rs, rs.matches("[A-Za-z0-9%]+") && rs.endsWith("%3D%3D"));
		// An empty token gives an empty string, not an error.
		assertEquals("", ReemParser.encrypt("BRSA04", ""));
		// createRequest encrypts the RS and RId values, drops the bare "flag" parameter and
		// appends the token as m::p99.
		assertEquals("http://h/p?RS=" + rs + "&RId=" + ReemParser.encrypt("GADETS", token) + "&m::p99=" + token,
				parser.createRequest("http://h/p?RS=BRSA04&flag&RId=GADETS", token));
	}
}
