/*
 * Lists the wallpaper image files cached under Constants.ApplicationCachePath/wallpaper, shows
 * them as a list, and on a thumbnail tap loads the matching full image from the server into a
 * WebView, with left and right arrows to step through and a button to download the current image
 * to external storage. The state is shared through static fields: CheckSDCard fills the sorted
 * FileNameStrings array, and iPosition is the index into it that the arrow listeners, onTouch and
 * the download listeners read and update. onCreate must run first, because it sets mContext and
 * the view fields and calls showImages, which builds FileNameStrings on a worker thread and then
 * attaches the adapter on the UI thread. DownloadImages streams one file on its own thread and
 * reports back through a Handler. refreshList fetches server lists through ReemParser and stores
 * them in the database.
 */
package com.cyrenia.bollywood_beauties;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.cyrenia.bollywood_beauties.database.DataBaseHelper;
import com.cyrenia.bollywood_beauties.database.ProgrammedListTable;
import com.cyrenia.bollywood_beauties.reemparser.ReemConstants;
import com.cyrenia.bollywood_beauties.reemparser.ReemParser;
import com.cyrenia.bollywood_beauties.util.NotificationHelper;
import com.cyrenia.bollywood_beauties.util.UnCaughtException;
import com.cyrenia.bollywood_beauties.util.Utilities;
import com.cyrenia.bollywood_beauties.util.WallAdt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * onTouch expects the touched view to be an ImageView whose tag holds the decimal index of its
 * file in FileNameStrings.
 */
public class Wallpaper_Gallery extends Activity implements OnTouchListener {
	
	public static String strUrl;
	public static WallAdt adapter;
	/**
	 * height is the display height minus 200 pixels, for example 1920 becomes 1720; width is the
	 * full display width and becomes the img width in the generated HTML pages.
	 */
	public static DisplayMetrics displaymetrics = null;
	public static int height;
	public static int width;
	public static WebView fullImage;
	/**
	 * Index into FileNameStrings of the image currently shown full size. Arrow clicks and
	 * thumbnail taps write it, and the download listeners read it.
	 */
	public static int iPosition;
	public static int screenWidth;
	public static int screenHeight;
	private static NotificationHelper mNotificationHelper = null;
	static InputStream localInputStream;
	/**
	 * Reset to zero at the start of each download thread and raised by each chunk written, so the
	 * progress dialog can show a percentage.
	 */
	static int downloadedSize = 0;
	public static String destinationDirName;
	static int iLocalNotificaitonId = 0;
	/**
	 * Assigned in onCreate before showImages runs, because showImages, DownloadImages and every
	 * listener use it for dialogs and toasts.
	 */
	public static Context mContext;
	public static String imgName;
	public static ListView gridView;
	public ProgressBar progress;
	public static Button downloadimage;
	public static ImageView rightimg;
	public static ImageView leftimg;
	public File file;
	private long time;
	ProgressDialog progressDialog;
	public static LinearLayout ll;
	Thread wallpaperTask;
	ArrayList<String[][]> arrWallList;
	ProgressDialog progressDialog1;
	private Handler handler = null;
	/**
	 * Put in Message.arg1 so that the download Handler shows the error toast as well as closing
	 * its dialog.
	 */
	public static int ERROR_MESSEGE = 1; 
	/**
	 * Set to 1 before a worker starts. The wait loop in showImages checks it, and the refreshList
	 * worker lowers it when it finishes.
	 */
	int iThreadCount = 0;
	/**
	 * Sorted names of the cached image files. Positions in this array are the values used for
	 * iPosition and the thumbnail tags.
	 */
	private static String FileNameStrings[];
	/**
	 * Re-listed before each navigation step. Only its length is used, to decide when the edge
	 * arrows are hidden.
	 */
	private File[] listFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Constants.bAppPause = false;
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this));
		// Android needs the custom title feature requested before setContentView and the title
		// layout set after it, so these three calls must keep this order.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.gallery);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.action_bar_title);
	
		TextView customTitleText = (TextView) findViewById(R.id.title);
		View adView = findViewById(R.id.album_details_adView);
		// Ads are loaded only when a network is available. Otherwise the ad view is removed from
		// the layout.
		if (Utilities.isNetworkAvailable(this)) {
			CommonMethods.Displayinterstitial();
			CommonMethods.loadAd(getWindow().getDecorView().getRootView());
		} else {
			adView.setVisibility(View.GONE);
		}

		ImageView customHomeImage = (ImageView) findViewById(R.id.homeicon);
		ImageView customOptionImage = (ImageView) findViewById(R.id.options_btn);
		customOptionImage.setVisibility(View.GONE);
		mContext = this;
		customHomeImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		customTitleText.setText("Bollywood Beauties");
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The 200 pixels are taken off the display height.
		height = displaymetrics.heightPixels - 200;
		width = displaymetrics.widthPixels;

		fullImage = (WebView) findViewById(R.id.fullImage);
		fullImage.setInitialScale(100);
		downloadimage = (Button) findViewById(R.id.downloadimg);

		rightimg = (ImageView) findViewById(R.id.rightbtn);
		leftimg = (ImageView) findViewById(R.id.leftbtn);

		downloadimage.setVisibility(View.GONE);
		gridView = (ListView) findViewById(R.id.ImagesList);
		// The list starts without an adapter. showImages sets one once FileNameStrings has been
		// built.
		gridView.setAdapter(null);
		showImages();

		file = new File(Constants.ApplicationCachePath + "/wallpaper");
		listFile = file.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.endsWith(".jpeg") || filename.endsWith(".jpg")
						|| filename.endsWith(".png");
			}
		});

		rightimg.setOnClickListener(new OnClickListener() {
			// This field is overwritten from iPosition on every click, so its starting value never
			// takes part in navigation.
			int position = Wallpaper_Gallery.iPosition;

			@Override
			public void onClick(View arg0) {
				position = Wallpaper_Gallery.iPosition;

				if (!Utilities.isNetworkAvailable(mContext)) {
					Toast.makeText(mContext,
							"Network is not available. You may not be able to download or view.",
				            Toast.LENGTH_LONG).show();
				} else {

					file = new File(Constants.ApplicationCachePath
							+ "/wallpaper");
					listFile = file.listFiles(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							return filename.endsWith(".jpeg")
									|| filename.endsWith(".jpg")
									|| filename.endsWith(".png");
						}
					});

					// Moves one step forward from the shared index.
					position++;

					// Hides the right arrow on the last file. For example, with 5 files and
					// iPosition 3, position becomes 4, which equals length - 1, so the arrow is
					// hidden. The left arrow is shown because the view has moved off the first
					// image.
					if (position == listFile.length - 1) {

						rightimg.setVisibility(View.GONE);
					} else {

						rightimg.setVisibility(View.VISIBLE);
					}
					leftimg.setVisibility(View.VISIBLE);
					// Partially cached files are not shown
					if (!FileNameStrings[position].contains(".jpgtemp") && !FileNameStrings[position].contains(".jpegtemp")) {
						// The image is loaded from the server by file name, not from the cached
						// copy.
						String path = Constants.strBaseUrl
								+ "wallpaper/singleapp/kapoor_and_sons/"
								+ FileNameStrings[position];
						try {
							// A minimal black page centres the image at the display's pixel width
							// and 60% height, so the WebView shows it scaled to the screen.
							String strPage = "<html><head><style>body {position:fixed; overflow:hidden;text-align:center; vertical-align:middle;padding-top:25%;background-color: black; height: 100%; width: 100%; } </style></head><body>"
									+ "<img src=\""
									+ path
									+ "\" width="
									+ width
									+ " height=60% align=middle style=\"vertical-align:middle;overflow:hidden;\" /></body></html>";
							// The base URL resolves relative references against the app's drawable
							// resources. The img src is an absolute server URL.
							fullImage.loadDataWithBaseURL(
									"file:///android_res/drawable/", strPage,
									"text/html", "UTF-8", null);
						} catch (Exception e) {
							e.printStackTrace();
							// If building or loading the page throws, the cached local file is
							// loaded straight into the WebView instead.
							String cachePath = "file:///"
									+ Constants.ApplicationCachePath + "/wallpaper/"
									+ FileNameStrings[iPosition];
							fullImage.loadUrl(cachePath);
							if (!Utilities.isNetworkAvailable(mContext)) {
								Toast.makeText(
										mContext,
										"Network is not available. Showing thumbnail. You may not be able to download this file.",
										Toast.LENGTH_LONG).show();
								return;
							}
						}
					}
					// Replaces any earlier download listener. When clicked, it reads this arrow
					// listener's position field, so it downloads the image this listener last
					// moved to.
					downloadimage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							if (Utilities.isNetworkAvailable(mContext)) {
								DownloadImages(FileNameStrings[position]);
							} else
								Toast.makeText(
										mContext,
										"Network is not available. Cannot download image from server.",
										Toast.LENGTH_SHORT).show();
						}
					});

					// Commits the new index so the other arrow and later taps start from it.
					iPosition = position;

				}
			}
		});

		leftimg.setOnClickListener(new OnClickListener() {
			int position = 0;

			@Override
			public void onClick(View arg0) {
				position = Wallpaper_Gallery.iPosition;
				
				if (!Utilities.isNetworkAvailable(mContext)) {
					Toast.makeText(mContext,
							"Network is not available. You may not be able to download or view.",
				            Toast.LENGTH_SHORT).show();
				} else {
					// Tested before the decrement: stepping from index 1 to 0 hides the left
					// arrow, for example iPosition 1 gives position 0 with no left arrow.
					if (position == 1) {
						leftimg.setVisibility(View.GONE);
						
					} else {
						leftimg.setVisibility(View.VISIBLE);
					}
					position--;
					// Moving backwards always leaves a next image, so the right arrow is shown.
					rightimg.setVisibility(View.VISIBLE);
					// Partially cached files are not shown
					if (!FileNameStrings[position].contains(".jpgtemp") && !FileNameStrings[position].contains(".jpegtemp")) {
						String path = Constants.strBaseUrl
								+ "wallpaper/singleapp/kapoor_and_sons/"
								+ FileNameStrings[position];
						try {
							String strPage = "<html><head><style>body {position:fixed; overflow:hidden;text-align:center; vertical-align:middle;padding-top:25%;background-color: black; height: 100%; width: 100%; } </style></head><body>"
									+ "<img src=\""
									+ path
									+ "\" width="
									+ width
									+ " height=60% align=middle style=\"vertical-align:middle;overflow:hidden;\" /></body></html>";
							fullImage.loadDataWithBaseURL(
									"file:///android_res/drawable/", strPage,
									"text/html", "UTF-8", null);
						} catch (Exception e) {
							e.printStackTrace();
							String cachePath = "file:///"
									+ Constants.ApplicationCachePath + "/wallpaper/"
									+ FileNameStrings[iPosition];
							fullImage.loadUrl(cachePath);
						}
					}
					downloadimage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (!Utilities.isNetworkAvailable(mContext)){
							Toast.makeText(mContext, "Network is not available. Cannot download.", Toast.LENGTH_SHORT).show();
							}
							else{
								DownloadImages(FileNameStrings[position]);
							}
							
						}
					});
					// Commits the new index for the other handlers.
					iPosition = position;
				}
			}
		});
		Point p = new Point();
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		display.getSize(p);
		// Both values come from the display width p.x. For example, a width of 1080 gives
		// screenWidth 980 and screenHeight 1180.
		screenWidth = p.x - 100;
		screenHeight = p.x + 100;

	}

	public void showImages() {

		// The dialog cannot be cancelled. It is closed only through handler_albumsongs.
		progressDialog = ProgressDialog.show(mContext, "Getting Wallpaper ",
				"Please wait....", true, false);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		@SuppressLint("HandlerLeak")
		Handler handler_albumsongs = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				progressDialog.dismiss();
			}
		};
		iThreadCount = 1;
		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Gives the worker thread a Looper, so the Toast that CheckSDCard may create does
				// not fail on a non-UI thread.
				Looper.prepare();
					try {
						CheckSDCard();
						// The adapter is built and attached on the UI thread, after CheckSDCard
						// has filled FileNameStrings on this thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The same name array is passed as both adapter arguments.
								adapter = new WallAdt(mContext, FileNameStrings,FileNameStrings);
								gridView.setAdapter(adapter);
								adapter.notifyDataSetChanged();

							}
						});

					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		});
		thread.start();

		// Wait on the UI thread until the list is ready, then close the dialog
		while (iThreadCount != 0) {
			try {
				Thread.sleep(2000);
				if (gridView.isEnabled()) {
					handler_albumsongs.sendEmptyMessage(0);
					break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Records the paused state in the shared Constants flags. onCreate clears it again.
		Constants.bAppPause = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		Constants.bSongButton = true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item opens SplashActivity and closes this screen.
		if (item.getItemId() == android.R.id.home) {
			Intent it = new Intent(this, SplashActivity.class);
			startActivity(it);
			finish();

		}
		return super.onOptionsItemSelected(item);
	}

	private void CheckSDCard() {
	    // If storage is not mounted, file keeps its earlier value, if any, and is still listed below.
	    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	        Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
	                .show();
	    } else {
	        // Locate the image folder in your SD Card
	        file = new File(Constants.ApplicationCachePath+"/wallpaper");
	        file.mkdirs();
	    }

	    // Lists the folder only when it exists as a directory. Otherwise FileNameStrings keeps its
	    // earlier contents.
	    if (file != null && file.isDirectory()) {
	        listFile = file.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					return filename.endsWith(".jpeg") || filename.endsWith(".jpg")
							|| filename.endsWith(".png");
				}
			});
	        
	     // Create a String array for FileNameStrings
	        FileNameStrings = new String[listFile.length];

	        for (int i = 0; i < listFile.length; i++) {
	            // Get the name of the image file
	        	
	        	 FileNameStrings[i] = listFile[i].getName();
	        }

	        // Natural String order, so for example "b.jpg" and "a.png" become "a.png", "b.jpg".
	        // The thumbnail tags and iPosition refer to this sorted order.
	        Arrays.sort(FileNameStrings);
	    }
	}

	@Override
	public void onBackPressed() {
		// bonBack is set by onTouch while a full image is shown, so Back first returns to the
		// list. A second Back goes to SplashActivity with no transition animation and finishes
		// this screen.
		if (Constants.bonBack) {
			Constants.bonBack = false;
			fullImage.setVisibility(View.GONE);
			downloadimage.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}  else {
			// Start new mains Activity
			Constants.bSongButton=false;
			Intent it = new Intent(this, SplashActivity.class);
			startActivity(it);
			overridePendingTransition(0, 0);
			finish();
		}
	}

	private int getScale() {
		Point p = new Point();
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		display.getSize(p);

		int width = p.x;
		// Scales the display width against 600 pixels as a percentage. For example, a width of
		// 1080 gives 1.8 * 100 = 180.
		Double val = new Double(width) / new Double(600);
		val = val * 100d;
		return val.intValue();
	}

	/**
	 * 
	 * Download a wallpaper image to external storage
	 * 
	 */
	public static void DownloadImages(final String fileName) {

		// A horizontal bar from 0 to 100 that the worker thread updates as bytes arrive.
		final ProgressDialog progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage("Downloading image...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		
		// Cancel only dismisses the dialog. The worker notices this through isShowing and stops
		// writing.
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		progressDialog.show();

		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				progressDialog.dismiss();
				if (msg.arg1 == ERROR_MESSEGE)
					Toast.makeText(mContext, "Unable to download the image. Try again", Toast.LENGTH_SHORT).show();
			}
		};

		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {

				boolean isProcessbreak = false;
				downloadedSize = 0;

				// Files are saved in a folder named after Constants.appName at the root of
				// external storage.
				destinationDirName = Environment.getExternalStorageDirectory()
						+ "/" + Constants.appName;
				File dir = new File(destinationDirName);

				if (!dir.exists()) {
					// create the directory
					if (!dir.mkdirs())
						Log.d("DSAI",
								"failed to create Bollywood Beauties  directory"
										+ destinationDirName);
				}

				strUrl = fileName;

				Constants.DownloadTitle = strUrl;
				try {
					// Encodes the name and then turns "+" into "%20". For example, "my pic.jpg"
					// becomes "my+pic.jpg" and then "my%20pic.jpg". URLEncoder also encodes "/" as
					// %2F, so indexOf("/") below is -1 and the substring starts at 0. For
					// "my%20pic.jpg", ".jpg" is at index 8, so the end index is 12, which keeps
					// the whole name.
					imgName = URLEncoder.encode(strUrl, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				imgName = imgName.replace("+", "%20");
				strUrl = imgName;
				// Keeps the text after the first "/" up to and including ".jpg". With no "/", it
				// starts at index 0. With no ".jpg", it runs to the end.
				strUrl = strUrl.substring(strUrl.indexOf("/") + 1,
						strUrl.contains(".jpg") ? strUrl.indexOf(".jpg") + 4 : strUrl.length());
				String destinationFile = destinationDirName + "/" + strUrl
						+ "dwnld";

				// The bytes are written straight to the final name. destinationFile, with the
				// "dwnld" suffix, is used only for the rename steps below.
				File target = new File(destinationDirName, strUrl);

				// The download URL uses strBaseUrl1, a different base from the strBaseUrl used to
				// display the image.
				strUrl = Constants.strBaseUrl1
						+ "singleapp/kapoor_and_sons/" + strUrl;

				try {
					final URL url = new URL(strUrl);
					final HttpURLConnection localConn = (HttpURLConnection) url
							.openConnection();
					localConn.connect();

					localConn.getResponseCode();
					// For HTTP error statuses, getInputStream throws, and the outer catch reports
					// the error.
					localInputStream = localConn.getInputStream();
					byte[] buffer = new byte[50000];
					// getContentLength returns -1 when the server sends no length.
					final int totalSize = localConn.getContentLength();
					final BufferedInputStream bis = new BufferedInputStream(
							localInputStream);

 
					int iNoOfByteRead;
					int iOffset = 0;
					BufferedOutputStream bos = null;
					// If the output file cannot be opened, an error message goes to the handler.
					try {
						bos = new BufferedOutputStream(new FileOutputStream(
								target));
					} catch (Exception e) {
						if (bos != null)
							bos.close();
						e.printStackTrace();
						Message message = new Message();
						message.arg1 = ERROR_MESSEGE;
						handler.sendMessage(message);
					}

					// Stop when the stream ends, the file is complete or the dialog was cancelled
					while ((iNoOfByteRead = bis.read(buffer)) != -1 && target.length() != totalSize) {
						if (progressDialog.isShowing()) {
							bos.write(buffer, iOffset, iNoOfByteRead);
							downloadedSize += iNoOfByteRead;
							// Percent done. For example, 25000 of 100000 bytes gives 25.
							progressDialog.setProgress(downloadedSize * 100
									/ totalSize);
						} else {
							isProcessbreak = true;
							break;
						}

					}
					// Closes the file first, then the network streams, and then drops the
					// connection.
					bos.close();
					bis.close();
					localInputStream.close();
					localConn.disconnect();

					// Files are only renamed and registered with saveMediaEntry when the download
					// was not cancelled. A cancelled download deletes the partly written file instead.
					if (!isProcessbreak) {
						// f is the "dwnld" path, f1 is the target path and f2 is the target path
						// with "swp" appended.
						File f = new File(destinationFile);
						String strFileName = target.getPath();
						File f1 = new File(strFileName);
						File f2 = new File(strFileName + "swp");
						if (f1.exists()) {
							// Swap A to some temp file (A => A.swp)
							f1.renameTo(f2);
							// Rename B to A (B => A)
							f.renameTo(f1);
							// Registers the saved file, with fixed title strings and the current
							// time in milliseconds, through CommonMethods.saveMediaEntry.
							CommonMethods.saveMediaEntry(strFileName, "Bollywood Beauties ", "Bollywood Beauties ","Non", Calendar.getInstance().getTimeInMillis(), mContext);
							// Rename A.swp to B (A.swp => B)
							f2.renameTo(f1);

						} else {
							f.renameTo(f1);
							CommonMethods.saveMediaEntry(strFileName,"Bollywood Beauties ","Bollywood Beauties ","Non", Calendar.getInstance().getTimeInMillis(), mContext);
						}

					} else {
						// A cancelled download removes the partly written target file.
						target.delete();
					}

					// The dialog is closed through the handler on success, and on an exception with
					// the error message. A cancel has already dismissed it.
					if (!isProcessbreak)
						handler.sendEmptyMessage(0);

				} catch (Exception e) {
					// Any exception, from connecting, reading, closing or renaming, closes the
					// dialog and shows the error toast.
					Message message = new Message();
					message.arg1 = ERROR_MESSEGE;
					handler.sendMessage(message);
				}

			}
		});
		thread.start();
	}

	@SuppressWarnings("unused")
	private static void onProgressUpdate(int progress) {

		// Forwards only percentages divisible by 3, for example 0, 3 and 6, and only when a
		// NotificationHelper has been set.
		if (mNotificationHelper != null) {

			// Tell NotificationHelper about progress updates
			if (progress % 3 == 0)

				mNotificationHelper.progressUpdate(progress);
		}
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		boolean bClick = false;

		// Returning true on ACTION_DOWN makes Android deliver the ACTION_UP of the same gesture to
		// this listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			time = Calendar.getInstance().getTimeInMillis();
			bClick = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Ignore long presses
			if ((Calendar.getInstance().getTimeInMillis() - time) > 1000)
				return false;
			if (!Utilities.isNetworkAvailable(mContext)) {
			Toast.makeText(mContext,
					"Network is not available. Showing thumbnail. You may not be able to download this file.",
					Toast.LENGTH_LONG).show();
				return false;
			}
			
			else if (arg0 instanceof ImageView) {
				if (arg0.getTag() != null) {
					// The tag is parsed as an int, so a tag that is not numeric throws
					// NumberFormatException.
					iPosition = Integer.parseInt(arg0.getTag().toString());
					
						fullImage.setVisibility(View.VISIBLE);
						rightimg.setVisibility(View.VISIBLE);
						leftimg.setVisibility(View.VISIBLE);
					
					file = new File(Constants.ApplicationCachePath + "/wallpaper");
					listFile = file.listFiles(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							return filename.endsWith(".jpeg")
									|| filename.endsWith(".jpg")
									|| filename.endsWith(".png");
						}
					});
					// Hides the arrows at the ends. Tag "0" hides the left arrow, and the index
					// length - 1 hides the right one.
					if (iPosition == 0)
						leftimg.setVisibility(View.GONE);
					if (iPosition == listFile.length - 1)
						rightimg.setVisibility(View.GONE);

					// The page is built the same way as in the arrow listeners, from the server
					// URL for the tapped file.
					String path = Constants.strBaseUrl
							+ "wallpaper/singleapp/kapoor_and_sons/"
							+ FileNameStrings[iPosition] ;
				
					try {
						String strPage = "<html><head><style>body {position:fixed; overflow:hidden;text-align:center; vertical-align:middle;padding-top:25%;background-color: black; height: 100%; width: 100%; } </style></head><body>"
								+ "<img src=\""
								+ path
								+ "\" width="
								+ width
								+ " height=60% align=middle style=\"vertical-align:middle;overflow:hidden;\" /></body></html>";
						fullImage.loadDataWithBaseURL(
								"file:///android_res/drawable/", strPage,
								"text/html", "UTF-8", null);
					} catch (Exception e) {
						e.printStackTrace();
						String cachePath = "file:///"
								+ Constants.ApplicationCachePath + "/wallpaper/"
								+ FileNameStrings[iPosition];
						fullImage.loadUrl(cachePath);
						if (!Utilities.isNetworkAvailable(mContext)) {
							Toast.makeText(
									mContext,
									"Network is not available. Showing thumbnail. You may not be able to download this file.",
									Toast.LENGTH_LONG).show();
						}
					}
					
					// Swaps the list for the full view and sets bonBack, so the next Back press
					// restores the list.
					gridView.setVisibility(View.GONE);
					Constants.bonBack = true;
					downloadimage.setVisibility(View.VISIBLE);
					downloadimage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (!Utilities.isNetworkAvailable(mContext)){
								Toast.makeText(mContext, "Network is not available. Cannot Download.", Toast.LENGTH_LONG).show();
							}else{
							
								// Reads iPosition when clicked, so after arrow moves it picks up
								// whatever index was committed last.
								DownloadImages(FileNameStrings[iPosition]);
							}

						}
					});
				}
			}
		}
		return bClick;

	}

	public void refreshList() {

		progressDialog1 = ProgressDialog.show(this,
				"Getting all wallpapers ", "Please wait....", true,
				false);
		progressDialog1.setIndeterminate(true);
		progressDialog1.setCancelable(false);
		// Schedules progressDialog, the showImages dialog, to be dismissed in 10 seconds.
		// progressDialog1 is closed by handler_bannersongs.
		dissmissDialog();
		@SuppressLint("HandlerLeak")
		Handler handler_bannersongs = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				progressDialog1.dismiss();
			}
		};
		if (Utilities.isNetworkAvailable(this)) {
			iThreadCount = 1;
			final Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// The three fetches below sit in separate try blocks, so a failure in one does
					// not stop the others.
					Looper.prepare();
					ReemParser parser = new ReemParser();
					// CRBT Parsing
					DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(mContext);
					try {
						// Fetches the CRBT list for Constants.appid and stores it through the
						// parser.
						ArrayList<String[][]> arrCRBTList = parser.getPlainRecord("http://apphandler.gateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=CRBT_GETALLDATA1&m::p3="
								+ Constants.appid, mContext);
						parser.saveCRBTList(arrCRBTList, mContext);

					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						ArrayList<String[][]> arrWallList = parser.getPlainRecord(
								ReemConstants.getWallpaperList, mContext);
						parser.saveWallpaperList(arrWallList, mContext);

					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						ArrayList<String[][]> arrProgramList = parser.getPlainRecord("http://apphandler.gateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GPLAA&m::p3=program_list&m::p4='157','158'", mContext);
						parser.saveProgramList(arrProgramList,
								Constants.PROGRAM_LIST, mContext);
						
						Dao<ProgrammedListTable, Integer> dp = dbh.getProgrammedListTabaleDao();
						// Remove programs no longer sent by the server
						ArrayList<String> progListIds = new ArrayList<String>();
						// Builds one "?" placeholder per program plus a fixed "-1". For example,
						// two programs give "not in (?,?,-1)" with the two ids bound. With no
						// programs the clause is "not in (-1)". Rows whose list_type is
						// banner_list are never deleted here.
						StringBuilder progListID = new StringBuilder();
						for (String str[][] : arrProgramList) {
							progListIds.add(String.valueOf(parser
									.getValueofRecord(str, "programid")));
							progListID.append("?,");
						}
						progListID.append("-1");
						dp.executeRaw("DELETE FROM ProgrammedListTable where list_id not in ("
								+ progListID + ") and list_type != 'banner_list'",
								progListIds.toArray(new String[0]));

					} catch (Exception e) {
						e.printStackTrace();
					}
					// Marks the worker as finished and closes progressDialog1 through the handler.
					iThreadCount--;
					handler_bannersongs.sendEmptyMessage(0);

				}
			});
			thread.start();
		} else {
			Toast.makeText(mContext,
					"Please check your internet connection...",
					Toast.LENGTH_SHORT).show();
			// Without a network nothing is fetched, and the dialog is closed at once.
			handler_bannersongs.sendEmptyMessage(0);
		}
	}

	private void dissmissDialog() {
		// The Handler is bound to the calling thread's Looper and fires after 10,000 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		}, 1000 * 10);
	}

}
