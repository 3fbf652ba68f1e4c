package com.cyrenia.bollywood_beauties;

import android.content.Context;
import android.os.Environment;

import com.cyrenia.bollywood_beauties.util.LaunchNotificationPlayer;
import com.cyrenia.bollywood_beauties.util.NotificationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves one file from the server: type 1 a thumbnail (albumThumbnails), 2 a banner (bannerImages),
 * 4 a wallpaper (wallpaper), all under the cache path, and 3 a song under external storage in the
 * app's folder, with a progress notification. The file keeps the URL's last path segment as its
 * name and is written as "<name>temp" until it is complete.
 */
public class DownloadSongsAndImages implements Runnable {
	private Context mContext;
	private String strUrl;
	private int iType;
	private String strTitle, strArtist;

	/**
	 * With startNow the download runs at once on a new thread. Otherwise call run or download
	 * yourself.
	 */
	public DownloadSongsAndImages(Context ctx, boolean startNow, String url, int type, String title,
			String artist, String s3, String s4, int notificationId) {
		mContext = ctx;
		strUrl = url;
		iType = type;
		strTitle = title;
		strArtist = artist;
		if (startNow)
			new Thread(this).start();
	}

	public void run() {
		download();
	}

	/**
	 * Downloads on the calling thread. True when the file is there afterwards.
	 */
	public boolean download() {
		if (strUrl == null)
			return false;
		String url = strUrl.trim();
		if (!url.startsWith("http://") && !url.startsWith("https://"))
			return false;
		String dir = getFolder();
		if (dir == null)
			return false;
		File target = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		// Locks on the interned path, so two downloads of the same file in this process run one
		// after the other, and the second finds the file already there.
		synchronized (target.getAbsolutePath().intern()) {
			// Only a complete file ever gets the target name, so any non-empty target counts as
			// done.
			if (target.length() > 0)
				return true;
			target.getParentFile().mkdirs();
			File temp = new File(target.getPath() + "temp");
			NotificationHelper helper = iType == 3 ? new LaunchNotificationPlayer(mContext, strTitle, strArtist) : null;
			HttpURLConnection conn = null;
			try {
				// Only spaces are escaped in the URL.
				conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					return false;
				int total = conn.getContentLength();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(temp);
				byte[] buffer = new byte[8192];
				// reported starts at -10 so that 0% passes the first check. After that, updates
				// come every 10 points, such as 0, 10, 20. When the length is unknown, percent
				// stays 0.
				int read, done = 0, reported = -10;
				if (helper != null)
					helper.progressUpdate(0);
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					done += read;
					// 100L keeps the product in long arithmetic; in int it would overflow after
					// about 21 MB.
					int percent = total > 0 ? (int) (done * 100L / total) : 0;
					if (helper != null && percent >= reported + 10) {
						helper.progressUpdate(percent);
						reported = percent;
					}
				}
				out.close();
				in.close();
				// The rename is what makes the file appear under its final name.
				if (!temp.renameTo(target))
					return false;
				if (helper != null)
					helper.completed();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				temp.delete();
				return false;
			} finally {
				if (conn != null)
					conn.disconnect();
			}
		}
	}

	private String getFolder() {
		// Songs go to external storage and do not need the cache path.
		if (iType == 3)
			return Environment.getExternalStorageDirectory() + "/" + Constants.appName;
		if (Constants.ApplicationCachePath == null)
			return null;
		if (iType == 1)
			return Constants.ApplicationCachePath + "/albumThumbnails";
		if (iType == 2)
			return Constants.ApplicationCachePath + "/bannerImages";
		if (iType == 4)
			return Constants.ApplicationCachePath + "/wallpaper";
		return null;
	}
}
