/*
 * Hosts the player screen: it builds the custom title bar, the sliding player drawer with its
 * buttons and the HomeFragment content area, and restores the saved play queue. Most state sits in
 * static fields here and in Constants, so other classes can drive playback through static methods
 * such as PlaySong and firePlayButtonTouch, which need onCreate to have run first. SetCurrentSong
 * copies one song row into the Constants current-song fields, and the drawer labels and button
 * tags are then filled from those fields. The lifecycle methods bind a notification service,
 * schedule a broadcast alarm, pause or resume phone-state listening, and show or cancel a song
 * notification.
 */
package com.cyrenia.bollywood_beauties;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.cyrenia.bollywood_beauties.services.DownloadServices8;
import com.cyrenia.bollywood_beauties.services.NotificationReceiverService;
import com.cyrenia.bollywood_beauties.util.AudioFocusChange;
import com.cyrenia.bollywood_beauties.util.AudioPlayerBroadcastReceiver;
import com.cyrenia.bollywood_beauties.util.NotificationHelper;
import com.cyrenia.bollywood_beauties.util.NotificationHelperFactory;
import com.cyrenia.bollywood_beauties.util.SongListAdapter;
import com.cyrenia.bollywood_beauties.util.UnCaughtException;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends YouTubeBaseActivity {
	public static boolean bDownloadTop20=false;
	public static SurfaceView bsv;
	public static SearchView mSearchView;
	public static AdView adView;
	public static NotificationHelper mNotificationHelper;
	public static WhitePhoneStateListener wht;
	public static TelephonyManager telManager;
	/**
	 * Set to this activity in onCreate; the static methods here and the click listeners use it as
	 * a Context and, by cast, as the Activity, so they need onCreate to have run.
	 */
	public static Context cContext;
	public static ListView listview = null;
	public static YouTubePlayerView youTubeView;
	static MenuListAdapter menuadapter;
	private static String[] fragment_names = null;
	private static int[] icons = null;
	public static String[] jiveListTextArray;
	public static String fromNoti;
	public static String[][] astrArtistAlbum;
	public static String[] arrArtist_detials;
	public static String[] jiveListImageArray;
	public static boolean programListDownloadDone = false;
	/**
	 * Found in onCreate; onBackPressed and LaunchHomeFragAlbumSong call isOpened on it without a
	 * null check.
	 */
	public static JiveSlidingDrawer mainPlayerDrawer = null;
	public static GenericOnTouchListner gol = null;
	/**
	 * Passed as the string argument "iPosition" to each HomeFragment built here; no shown code
	 * moves it off 0.
	 */
	static int iPosition = 0;
	/**
	 * True from onServiceConnected until onStop unbinds or the service disconnects; onStop unbinds
	 * only while it is set.
	 */
	public static boolean mBound ;
	public static int iAlbumToSongs = 0;
	public static int iArtistToAlbum = 0;
	/**
	 * Filled from the binder in onServiceConnected.
	 */
	static NotificationReceiverService mService;
	public static boolean isPause = false;
	public static boolean isViewOn;
	public static boolean appExited = false;
	public static ImageButton nextButton, previousButton, pauseButton,
			playButton, download, playlisticon, pauseHandleButton,playHandleButton,sdcardPlaylist;
	public static ImageButton player_handle_nextClick;
	public static TextView player_handle_title,player_handle_subtitle,songTotalDurationLabel;
	public static ImageButton share,shuffleIcon,repeatnormalplaylist;
	public static ImageView customOptionImage = null;
	public static TextView customTitleText;
	public static int actionBarHeight;
	public static int iNoOfLists = 0;
	
	static AudioFocusChange audioFocusChange = new AudioFocusChange();
	public static int RECOVERY_DIALOG_REQUEST = 0;
	/**
	 * Snapshot taken in onPause; it keeps its old value when no media player exists.
	 */
	public static boolean mediaplayerisplaying = false;
	public static boolean isOnResume = false;
	public static Menu topMenu=null;
	private static final long REPEAT_TIME = 1000 * 15;
	/**
	 * Replaced on each onStart; FLAG_CANCEL_CURRENT cancels any earlier broadcast with request
	 * code 0 before the new one is made.
	 */
	private PendingIntent pending;
	MenuItem searchItem;
	int min = 1;
	 private ActionBarDrawerToggle actbardrawertoggle=null;
	private static final int REQUEST_CODE = 11111;
	long idle_min = 5 * 1000; // 5 secs
	long last_text_edit = 0;
	Handler handler = new Handler();
	boolean already_queried = false;
	public int iIterationCnt=0;
	ArrayList<ArrayList<String[]>> listSearchResults;
	BroadcastReceiver mReceiver;
	DownloadServices8 downloadService;
	public SplashActivity progressBar;
	boolean bNetworkGone;
	
	@Override
	public void onStart() {
		super.onStart();
		// Devices from one manufacturer get a one-shot alarm; all others get a repeating one aimed
		// at the same receiver and action.
		if(Build.MANUFACTURER.equalsIgnoreCase("xiaomi"))
		{
			AlarmManager alarmManager = (AlarmManager)cContext.getSystemService(ALARM_SERVICE);
	              
	        Intent broadCastIntent = new Intent(cContext, AudioPlayerBroadcastReceiver.class);
	                 broadCastIntent.setAction(Constants.strPackageName+"START_DOWNLOAD_SERVICE");
	              
	                 											pending = PendingIntent.getBroadcast(cContext, 0, broadCastIntent, 
	                 											PendingIntent.FLAG_CANCEL_CURRENT);
	                  
	                 // A wall-clock trigger of 5000 ms is long past, so the platform delivers this
	                 // broadcast as soon as it is set, once.
	                 alarmManager.set(AlarmManager.RTC, 5000, pending);
		}
		else
		{
			AlarmManager alarmManager = (AlarmManager)cContext.getSystemService(ALARM_SERVICE);
            
            Intent broadCastIntent = new Intent(cContext, AudioPlayerBroadcastReceiver.class);
	            		broadCastIntent.setAction(Constants.strPackageName+"START_DOWNLOAD_SERVICE");
          
	            		pending = PendingIntent.getBroadcast(cContext, 0, broadCastIntent, 
	            				PendingIntent.FLAG_CANCEL_CURRENT);
            
            										// 1000 * 100 = 100,000 ms, so the broadcast repeats
            										// about every 100 seconds; the first trigger at
            										// elapsed time 0 is already past and fires at once,
            										// and the wakeup type wakes the device. From API 19
            										// on, setRepeating is inexact.
            										int interval = 1000 * 100;	
            										alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 
            										0,interval , pending);		
		}
	
		// Binding and the notification cancel run on a worker thread; Looper.prepare gives that
		// thread a message queue, so anything on it that builds a Handler does not throw.
		Thread thread = new Thread(new Runnable()	{
	
			public void run()	{
							Looper.prepare( );
							final Intent mIntent = new Intent(cContext, NotificationReceiverService.class);
							bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
					
							try {
								NotificationManager notificationManager = (NotificationManager) cContext.getSystemService(Context.NOTIFICATION_SERVICE);
								// Cancels notification id 0; any failure is printed and ignored,
								// and the bind request made above still stands.
								notificationManager.cancel(0);
							} catch (Exception e) {
								e.printStackTrace();
							}
								}
						});	
		thread.start();
		
		AudioManager am = (AudioManager)cContext.getSystemService(Context.AUDIO_SERVICE);
		// audioFocusChange is told about focus loss; BackOnSplash abandons focus with the same listener.
		am.requestAudioFocus(audioFocusChange,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN );
	}
	
		
		
	@Override
	public void onStop() {
		super.onStop();
		if (cContext != null) {
			// Ends the Flurry session for this context.
			FlurryAgent.onEndSession(cContext);
		}
		// Unbind from the service
		if (mBound) {
			unbindService(mConnection);
			mBound = false;
		}
	}

	/**
	 * onServiceDisconnected is called only when the service's process goes away, not on
	 * unbindService, which is why onStop also clears mBound itself.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mBound = false;
		}

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			NotificationReceiverService.MyBinder binder = (NotificationReceiverService.MyBinder) service;
			mService = binder.getService();
			mBound = true;
		}
	};
	
	
	
	public void CreateSongInfoNotitication()
	{
		// No notification is built when there is no media player. Id 100000021 is the same one
		// onResume cancels.
		if(GenericOnTouchListner.mediaPlayer != null)
		{
		mNotificationHelper = NotificationHelperFactory.getInstance(cContext,Constants.strCurrentSong_URL);
		mNotificationHelper.createSongInfoNotification(100000021);
		}
	}
	
	public boolean bExitAdShown = false;
	public void BackOnSplash()
	{
		AudioManager am = (AudioManager)cContext.getSystemService(Context.AUDIO_SERVICE);
		// Audio focus is abandoned only while a song is playing.
		if(GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying())
			am.abandonAudioFocus(audioFocusChange);
		
		// Restores the program song list from its temporary copy when one exists.
		if(Constants.astrProgramListSongTemp != null)
			Constants.astrProgramListSong = Constants.astrProgramListSongTemp;
		Intent s = new Intent(this, SplashActivity.class);
		startActivity(s);
		// The activity finishes when there is no player or it is paused; while music plays it is
		// not finished and stays behind the splash screen.
		if(GenericOnTouchListner.mediaPlayer == null)
			finish();	
		if(GenericOnTouchListner.mediaPlayer != null && !GenericOnTouchListner.mediaPlayer.isPlaying())
			finish();
	}

	@Override
	public void onBackPressed() {
		// Both detail lists are cleared on every back press, even one that only closes the drawer.
		if (Constants.strSongDetails != null)
			Constants.strSongDetails.clear();
		if (Constants.strAlbumDetails != null)
			Constants.strAlbumDetails.clear();
		// Back first closes an open player drawer; only with the drawer closed does it go to the
		// splash screen.
		if (mainPlayerDrawer.isOpened()) {
			mainPlayerDrawer.close();		
		}
		else
		{
			BackOnSplash();
		}	
	}
	
	public static void LaunchHomeFragAlbumSong(String noti_item_id)
	{
		CommonMethods.turnOffAllMenus();
		
		if(topMenu!=null)
		{
			// Hides the second top-menu item, so topMenu must hold at least two items once it is
			// set.
			topMenu.getItem(1).setVisible(false);
		}
		
		if (mainPlayerDrawer.isOpened()) {
			mainPlayerDrawer.close();		
		}
		
		// cContext is cast to Activity here, so this static method works only after onCreate has
		// run.
		FragmentManager fragmentManager = ((Activity)cContext).getFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		HomeFragment fragment = new HomeFragment();
		ft.replace(R.id.content_frame, fragment);
		Bundle args = new Bundle();
		
		// parseInt throws NumberFormatException for a non-numeric id, before the commit, so no
		// fragment is shown.
		args.putInt("noti_item_id", Integer.parseInt(noti_item_id));
		args.putInt("from_noti", 1);//means from notification
		fragment.setArguments(args);
		// commitAllowingStateLoss lets the transaction run even after the activity has saved its
		// state, and the change is then lost if that state is restored. Unlike loadHomeFragment,
		// nothing is added to the back stack.
		ft.commitAllowingStateLoss();
		Log.e("Bollywood Beauties test", "from LaunchHomeFragAlbumSong");
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		appExited = false;
		// cContext and SplashActivity.context point at this instance before super.onCreate runs.
		cContext = this;
		SplashActivity.context=this;
		super.onCreate(savedInstanceState);
		Constants.bAppPause=false;
		CommonMethods.Displayinterstitial();
		 // Installs a process-wide handler for uncaught exceptions on any thread that has no
		 // handler of its own.
		 Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(cContext));
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing extra counts as ERR_TIMEOUT. Only ERR_SERVER gives the server message;
				// every other code, ERR_TIMEOUT included, shows the timeout toast.
				int code = intent.getIntExtra("error_code", Constants.ERR_TIMEOUT);
				Toast.makeText(context, code == Constants.ERR_SERVER ? "Unable to reach the server. Try again"
						: "Connection timed out. Try again", Toast.LENGTH_SHORT).show();
			}
		};
		// Registered once per activity instance and unregistered in onDestroy.
		registerReceiver(mReceiver, new IntentFilter(CommonMethods.ERROR_ALERT_ACTION));

		// requestWindowFeature must come before setContentView or the platform throws; the custom
		// title layout is then set after the content view.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_main);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.action_bar_title);

		TextView customTitleText = (TextView) findViewById(R.id.title);
		ImageView customHomeImage = (ImageView) findViewById(R.id.homeicon);
		customOptionImage = (ImageView) findViewById(R.id.options_btn);
		// The home icon behaves like the back key.
		customHomeImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		customTitleText.setText("Bollywood Beauties");
		customOptionImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LayoutInflater mLayoutInflater=getLayoutInflater();
				PopupMenu popup = new PopupMenu(cContext, customOptionImage);
				popup.getMenuInflater().inflate(R.menu.main, popup.getMenu());
				// A LayoutInflater accepts a factory only once and throws IllegalStateException on
				// a second setFactory, so one is installed only while none is set.
				if(mLayoutInflater.getFactory() == null)
					mLayoutInflater.setFactory(new MenuColorFix());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// The cast expects a HomeFragment in content_frame; with any other
						// fragment there it throws ClassCastException.
						Fragment homefrag = getFragmentManager().findFragmentById(R.id.content_frame);
						HomeFragment hFrag = (HomeFragment) homefrag;
						switch(item.getItemId()) 
						{
							case R.id.menu_album_play_all:
								hFrag.PlayAll(hFrag.album_btnPlayAll);
								break;
							case R.id.menu_download_all:
								hFrag.downloadSong();
								break;
						}
						return true;
					}

				});
				popup.show();
			}
		});
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Stored in the static fromNoti, which the next loadHomeFragment passes on once and
			// then clears.
			String value = extras.getString("fromNotification");
			fromNoti = value;
		}
		// Uses the static mSearchView kept from earlier, so this block needs it to be non-null
		// whenever the flag is set. It hides the search icon, drops the suggestions and collapses
		// the view.
		if (Constants.bSearchViewItemClick) {
			int searchIconId = mSearchView.getContext().getResources()
					.getIdentifier("android:id/search_button", null, null);
			ImageView searchIcon = (ImageView) mSearchView
					.findViewById(searchIconId);
			searchIcon.setImageResource(R.drawable.search_icon_40x40);
			searchIcon.setVisibility(View.GONE);
			mSearchView.setSuggestionsAdapter(null);
			mSearchView.clearFocus();
			mSearchView.setIconified(true);
			mSearchView.setVisibility(1);
		}

		Log.e("In main", "In main");
		// The screen is kept on only if a song is already playing when the activity is created.
		if (GenericOnTouchListner.mediaPlayer != null
				&& GenericOnTouchListner.mediaPlayer.isPlaying()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		Constants.sharedPreferences = getSharedPreferences(
				Constants.MyPREFERENCES, Context.MODE_PRIVATE);
		// These lookups must come before LoadPlayerQueue below, which writes into the drawer's
		// views.
		listview = (ListView) findViewById(R.id.listview_drawer);
		RelativeLayout slidingPanelContainer=(RelativeLayout) findViewById(R.id.slidingPlayerContainer);
		slidingPanelContainer.setVisibility(View.VISIBLE);

		listview.setSelector(R.drawable.listselector);
		bDownloadTop20 = false;
		mainPlayerDrawer = (JiveSlidingDrawer) findViewById(R.id.player_sliding_drawer);
		// On opening, the closed handle is hidden and the details panel is filled from the
		// current-song fields, so it shows whatever SetCurrentSong last stored.
		mainPlayerDrawer.setOnDrawerOpenListener(new JiveSlidingDrawer.OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				if (mainPlayerDrawer.isOpened()) {
					mainPlayerDrawer.findViewById(R.id.closed_handle)
							.setVisibility(View.GONE);
					mainPlayerDrawer
							.findViewById(R.id.songDetailsLayout)
							.setVisibility(View.VISIBLE);
					TextView txtSongName = (TextView) mainPlayerDrawer
							.findViewById(R.id.songNameonPlaylist);
					TextView txtartistOrAlbumName = (TextView) mainPlayerDrawer
							.findViewById(R.id.artistOrAlbumName);
					txtSongName.setText(Constants.strCurrentSong_Name);
					txtartistOrAlbumName
							.setText(Constants.strCurrentSong_Artist_Name);
					player_handle_title.setText(Constants.strCurrentSong_Name);
				}
			}
		});
		// On closing, the details panel is hidden and the compact handle is shown again.
		mainPlayerDrawer.setOnDrawerCloseListener(new JiveSlidingDrawer.OnDrawerCloseListener() {

			@Override
			public void onDrawerClosed() {
				if (!mainPlayerDrawer.isOpened()) {
					mainPlayerDrawer.findViewById(R.id.closed_handle)
							.setVisibility(View.VISIBLE);
					mainPlayerDrawer
							.findViewById(R.id.songDetailsLayout)
							.setVisibility(View.GONE);
				}
			}
		});
		// One touch listener instance is shared by the ten buttons wired below; shuffleIcon is
		// found but not wired.
		GenericOnTouchListner gol = new GenericOnTouchListner();
		playHandleButton = (ImageButton) mainPlayerDrawer.findViewById(R.id.player_handle_play);
		pauseHandleButton=(ImageButton) mainPlayerDrawer.findViewById(R.id.player_handle_pause);
		player_handle_nextClick = (ImageButton) mainPlayerDrawer.findViewById(R.id.player_handle_nextClick);
		playButton = (ImageButton)mainPlayerDrawer
				.findViewById(R.id.playBtn);
		pauseButton = (ImageButton)mainPlayerDrawer
				.findViewById(R.id.pauseBtn);
		nextButton = (ImageButton)mainPlayerDrawer
				.findViewById(R.id.nextBtn);
		previousButton = (ImageButton)mainPlayerDrawer
				.findViewById(R.id.prevBtn);
		share=(ImageButton)mainPlayerDrawer
				.findViewById(R.id.shareIcon);
		download = (ImageButton)mainPlayerDrawer
				.findViewById(R.id.downloadBtn);
		shuffleIcon = (ImageButton)mainPlayerDrawer
				.findViewById(R.id.shuffleIcon);
		player_handle_title = (TextView) mainPlayerDrawer.findViewById(R.id.player_handle_title);
		player_handle_subtitle = (TextView) mainPlayerDrawer.findViewById(R.id.player_handle_subtitle);
		repeatnormalplaylist=(ImageButton)mainPlayerDrawer.findViewById(R.id.repeatnormalIcon);
		songTotalDurationLabel =  (TextView)mainPlayerDrawer
				.findViewById(R.id.songTotalDurationLabel);
		
		
		playButton.setOnTouchListener(gol);
		pauseButton.setOnTouchListener(gol);
		nextButton.setOnTouchListener(gol);
		previousButton.setOnTouchListener(gol);
		share.setOnTouchListener(gol);
		download.setOnTouchListener(gol);
		playHandleButton.setOnTouchListener(gol);
		pauseHandleButton.setOnTouchListener(gol);
		player_handle_nextClick.setOnTouchListener(gol);
		repeatnormalplaylist.setOnTouchListener(gol);

		// The queue comes from the database; if it is not empty, its first row becomes the current
		// song.
		LoadPlayerQueue();
		Constants.iCurrentList = Constants.iSongList;
		wht = new WhitePhoneStateListener();
		telManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Call-state listening starts here, stops in onPause and starts again in onResume.
		telManager.listen(wht, PhoneStateListener.LISTEN_CALL_STATE);
		
		// When launched with a song row under this extra, that row becomes current, the
		// song-button flag is set, a HomeFragment is shown and playback starts from the row's URI.
		if(getIntent() != null && getIntent().getStringArrayExtra("FromNotificationSongURL") != null)
		{
			String[] strSong = getIntent().getStringArrayExtra("FromNotificationSongURL");
			SetCurrentSong(strSong);
			Constants.bSongButton = true;
			callHomeFragment();
			firePlayButtonTouch(strSong[Constants.SONG_URI]);
		}
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the intent that getIntent returns; onCreate does not run again for a
        // reused instance, so only later getIntent calls see the new extras.
        setIntent(intent);
    }
	
	/**
	 * Opens the payment screen for the given song row.
	 */
	public static void purchaseSong(String[] strData) {
		// Static and built on cContext; the whole row goes to the payment screen as the "songData"
		// extra.
		Intent it = new Intent(cContext, InAppPayment.class);
		it.putExtra("songData", strData);
		cContext.startActivity(it);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate; unregistering the same receiver twice throws
		// IllegalArgumentException.
		unregisterReceiver(mReceiver);
		if (mNotificationHelper != null)
			mNotificationHelper.clearNotification();
		// Only a player that is playing is stopped, released and cleared; a paused player keeps
		// its reference.
		if (GenericOnTouchListner.mediaPlayer != null
				&& GenericOnTouchListner.mediaPlayer.isPlaying()) {
			GenericOnTouchListner.mediaPlayer.stop();
			GenericOnTouchListner.mediaPlayer.release();
			GenericOnTouchListner.mediaPlayer = null;
		}
		
	}

	
	public static void PlaySong(String[] data)
	{
		// Static entry point for starting a song row from elsewhere; the drawer is made visible
		// first.
		mainPlayerDrawer.setVisibility(View.VISIBLE);
		System.out.println("In play song of main activity");
		// If the wallpaper or video screen is open and its flag is set, that screen is finished
		// and a HomeFragment is loaded.
		if (Wallpaper_Gallery.mContext != null && Constants.bWallpaper) {
			((Activity) Wallpaper_Gallery.mContext).finish();
			loadHomeFragment("true");
		}
		if (VideoActivity.cContext != null && Constants.bVideoButton) {
			((Activity) VideoActivity.cContext).finish();
			loadHomeFragment("true");
		}
		System.out.println("In play song of main activity 2");
		// A row already in the queue is not added again; only the duration label is refreshed from
		// it.
		if(!CommonMethods.CheckSongExistsinPlayerQueue(data))
		{
			Constants.player_queue.add(data);
			SetCurrentSong(data);
		}
		else
		{
			songTotalDurationLabel.setText(data[Constants.SONG_DURATION])	;
		}
		CommonMethods.setBackgroundImage(songTotalDurationLabel, data[Constants.IMAGE_URI2], songTotalDurationLabel.getContext());
		
		// A different URL starts the new song; the same URL toggles play and pause. Example:
		// current song A, data holds B, so B becomes current and is fired. If data holds A and the
		// play button is visible, playButtonClick resumes; if the pause button is visible,
		// pauseButtonClick pauses; with no player, A is fired from the start.
		if (Constants.strCurrentSong_URL == null
				|| !Constants.strCurrentSong_URL
						.equalsIgnoreCase(data[Constants.SONG_URI])) {
			SetCurrentSong(data);
			firePlayButtonTouch(data[Constants.SONG_URI]);
		}
		else
		{
			if (GenericOnTouchListner.mediaPlayer != null) {
				if (playButton.getVisibility() == View.VISIBLE) {
					GenericOnTouchListner.playButtonClick(playButton);
				} else {
					GenericOnTouchListner.pauseButtonClick(pauseButton);
				}
			}
			else
				firePlayButtonTouch(data[Constants.SONG_URI]);
		}
		// loadHomeFragment("true") also sets bSongButton, so later calls skip this reload until
		// something clears the flag.
		if (!Constants.bSongButton) {
			loadHomeFragment("true");
		}
	}
	public void LoadPlayerQueue() {
		// Fills Constants.player_queue; errors from reading the head row or filling the mini
		// player are printed and swallowed.
		CommonMethods.GetPlayerQueueFromDatabase(cContext);
		try {
			// SetCurrentSong() reads index 0, so it is called only when the queue is not empty.
			if (Constants.player_queue.size() > 0) {
				mainPlayerDrawer.setVisibility(View.VISIBLE);
				SetCurrentSong();
				setMiniPlayer();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void SetCurrentSong(String[] data) {
		// Each index constant must lie within data, or ArrayIndexOutOfBoundsException is thrown
		// before any later field is set.
		Constants.strCurrentSong_Name = data[Constants.SONG_TITILE]
				.toString();
		Constants.strCurrentSong_URL = data[Constants.SONG_URI]
				.toString();
		Constants.strCurrentSong_Thumbnail_URL = data[Constants.IMAGE_URI]
				.toString();
		Constants.strCurrentSong_Artist_Name = data[Constants.ARTIST_NAME]
				.toString();
		Constants.strCurrentSong_Duration = data[Constants.SONG_DURATION]
				.toString();
		Constants.strCurrentSong_Panel_URL = data[Constants.IMAGE_URI2]
				.toString();
		if(data!=null)
		{
			// The download button's tag carries the whole current row.
			download.setTag(data);
		}
	}
	public static void SetCurrentSong() {
		// Reads the head of the queue; on an empty queue get(0) throws IndexOutOfBoundsException.
		Constants.strCurrentSong_Name = Constants.player_queue.get(0)
				[Constants.SONG_TITILE].toString();
		Constants.strCurrentSong_URL = Constants.player_queue.get(0)
				[Constants.SONG_URI].toString();
		Constants.strCurrentSong_Thumbnail_URL = Constants.player_queue.get(0)
				[Constants.IMAGE_URI].toString();
		Constants.strCurrentSong_Artist_Name = Constants.player_queue.get(0)
				[Constants.ARTIST_NAME].toString();
		Constants.strCurrentSong_Duration = Constants.player_queue.get(0)
				[Constants.SONG_DURATION].toString();
		Constants.strCurrentSong_Panel_URL = Constants.player_queue.get(0)
				[Constants.IMAGE_URI2].toString();
		download.setTag(Constants.player_queue.get(0));
	}
	private static void setMiniPlayer() {
		// Copies the current-song fields into the drawer labels and tags both play buttons with
		// the current URL; that URL must be non-null.
		TextView txtSongName = (TextView) mainPlayerDrawer
				.findViewById(R.id.songNameonPlaylist);
		TextView txtartistOrAlbumName = (TextView) mainPlayerDrawer
				.findViewById(R.id.artistOrAlbumName);
		txtSongName.setText(Constants.strCurrentSong_Name);
		txtartistOrAlbumName.setText(Constants.strCurrentSong_Artist_Name);
		player_handle_title.setText(Constants.strCurrentSong_Name);
		player_handle_subtitle.setText(Constants.strCurrentSong_Artist_Name);
			playButton.setTag(Constants.strCurrentSong_URL.toString());
		
		songTotalDurationLabel.setText(Constants.strCurrentSong_Duration);
		CommonMethods.setBackgroundImage(songTotalDurationLabel, Constants.strCurrentSong_Panel_URL, songTotalDurationLabel.getContext());
		playHandleButton.setTag(Constants.strCurrentSong_URL.toString());
	}
	
	public static void firePlayButtonTouch(String songUri) {
		TextView txtSongName = (TextView) mainPlayerDrawer
				.findViewById(R.id.songNameonPlaylist);
		TextView txtartistOrAlbumName = (TextView) mainPlayerDrawer
				.findViewById(R.id.artistOrAlbumName);

		// The labels come from the current-song fields, not from songUri, so callers run
		// SetCurrentSong first, as PlaySong and onCreate do.
		txtSongName.setText(Constants.strCurrentSong_Name);
		txtartistOrAlbumName.setText(Constants.strCurrentSong_Artist_Name);
		player_handle_title.setText(Constants.strCurrentSong_Name);
		player_handle_subtitle.setText(Constants.strCurrentSong_Artist_Name);
		CommonMethods.setBackgroundImage(songTotalDurationLabel, Constants.strCurrentSong_Panel_URL, playButton.getContext());
		playButton.setTag(songUri);
		if(mainPlayerDrawer!=null && mainPlayerDrawer.getVisibility()!=View.VISIBLE){
			mainPlayerDrawer.setVisibility(View.VISIBLE);
		}
		// After a song is removed from the queue, the player is paused instead of started, and the
		// one-shot flag is reset.
		if(SongListAdapter.bFromRemoveSongfromQ){
			firePuaseButtonTouch();
			SongListAdapter.bFromRemoveSongfromQ=false;
		}else{
			// Builds an ACTION_DOWN event at (0,0) with event time 100 ms after down time and
			// hands it to playButton, so the shared touch listener handles it as a press; no
			// matching up event is sent.
			playButton.dispatchTouchEvent( MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis()+100, MotionEvent.ACTION_DOWN, 0, 0, 0) );
		}
	}
	public static void firePuaseButtonTouch() {
		// Pauses and swaps both control sets to show play. The "Running" tag on the pause buttons
		// is set here only; the buttons are left untouched when no player exists.
		if (GenericOnTouchListner.mediaPlayer != null) {
			GenericOnTouchListner.mediaPlayer.pause();
			pauseButton.setTag("Running");
			pauseHandleButton.setTag("Running");
			playButton.setVisibility(View.VISIBLE);
			playHandleButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.GONE);
			pauseHandleButton.setVisibility(View.GONE);
		}
	}
	@Override
	public void onPause() {
		// handlerWait is set to 1 here and back to 0 in onResume.
		HomeFragment.handlerWait=1;
		// The playing state is recorded before super.onPause so it reflects the moment the
		// activity left the screen.
		if (GenericOnTouchListner.mediaPlayer != null) {
			if (GenericOnTouchListner.mediaPlayer.isPlaying()) {
				mediaplayerisplaying = true;
			} else
				mediaplayerisplaying = false;
		}
		Constants.bAppPause=true;
		isPause = true;
		 isOnResume = false;
		// Stops call-state callbacks while paused; onResume registers the same listener again.
		if (telManager != null)
			telManager.listen(wht, PhoneStateListener.LISTEN_NONE);
		// A pause caused by sharing from the player consumes the flag and leaves isViewOn as it
		// was; any other pause sets it to false.
		if(Constants.bShareFromPlayer)
		{
			super.onPause();
			Constants.bShareFromPlayer=false;
		}
		else
		{
		isViewOn = false;
		super.onPause();
		}
		// While a song keeps playing in the background, the song notification is posted; onResume
		// cancels it by the same id.
		if (GenericOnTouchListner.mediaPlayer != null
				&& GenericOnTouchListner.mediaPlayer.isPlaying()) {
			CreateSongInfoNotitication();
		}
	}

	@Override
	public void onResume() {
	
		if (cContext == null) {
			Intent intent = new Intent();
			intent.setAction("com.cyrenia.christmas_songs.START_APP");
			pending = PendingIntent.getBroadcast(cContext, 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
		} else {
			// handlerWait goes back to 0 and the resume flags are set after super.onResume.
			HomeFragment.handlerWait=0;
			super.onResume();
			isOnResume = true;
			Constants.bAppPause=false;
			isViewOn = true;
			if (telManager != null)
				telManager.listen(wht, PhoneStateListener.LISTEN_CALL_STATE);
			 NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			 // Removes the song notification that onPause may have posted.
			 notificationManager.cancel(100000021);

			// The flag is passed through as a string, so loadHomeFragment keeps bSongButton as it
			// was while rebuilding the fragment.
			if (Constants.bSongButton) {
				loadHomeFragment("true");
			} else {
				loadHomeFragment("false");
			}
			
			isPause = false;
			
			// Starts a new SeekBarHandler task on every resume.
			new SeekBarHandler().execute();

		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		
		super.onPostCreate(savedInstanceState);

	}
	private void callHomeFragment() {
		// Same as loadHomeFragment but without the song-button and notification arguments; the
		// transaction goes on the back stack.
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.addToBackStack(null);
		HomeFragment fragment = new HomeFragment();
		ft.replace(R.id.content_frame, fragment);
		Bundle args = new Bundle();
		Constants.iCurrentList = Constants.iSongList;
		args.putString("iPosition", iPosition + "");
		fragment.setArguments(args);
		ft.commitAllowingStateLoss();
		Log.e("Bollywood Beauties test", "from callHomeFragment");
	}

	public static void cancelAlarm() {
		if (cContext == null) {
		}
	}
	/**
	 * Returns only leaf views, depth first; ViewGroups themselves are left out, and an empty group
	 * gives an empty list. Example: a row holding a layout with two TextViews and an ImageView
	 * gives those three views.
	 */
	public List<View> getAllChildren(ViewGroup v) {

	    List<View> result = new ArrayList<View>();

	    int childrenCount = v.getChildCount();
	    for (int i=0; i<childrenCount; i++) {
	        View child = v.getChildAt(i);
	        if (child instanceof ViewGroup) {
	            result.addAll(getAllChildren((ViewGroup) child));
	        }
	        else {
	            result.add(child);
	        }
	    }
	    return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
		public static void loadHomeFragment(String strSongButton) {
			System.out.println("In splash from HomeF noti data");
			// Any casing of "true" sets the flag; every other string clears it.
			if(strSongButton.equalsIgnoreCase("true"))
				Constants.bSongButton = true;
			else Constants.bSongButton = false;
			FragmentManager fragmentManager = ((Activity) cContext)
					.getFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.addToBackStack(null);
			HomeFragment fragment = new HomeFragment();
			ft.replace(R.id.content_frame, fragment);
			Bundle args = new Bundle();
			// fromNoti is handed to one fragment only and then cleared, so a later call does not
			// repeat it.
			if (fromNoti != null) {
				args.putString("fromNotification", fromNoti);
				fromNoti = null;
			}
			// Each load resets the current list to the song list and clears the artist details.
			Constants.iCurrentList = Constants.iSongList;
			args.putString("iPosition", iPosition + "");
			if (strSongButton != null) {
				args.putString("strSongButton", strSongButton);
			}
			fragment.setArguments(args);
			arrArtist_detials = null;
			// Replaces content_frame and adds the change to the back stack;
			// commitAllowingStateLoss lets it run after the state has been saved.
			ft.commitAllowingStateLoss();
		}
		
		// Styles the popup menu rows: background colour, white 15sp text
		class MenuColorFix implements LayoutInflater.Factory {
		    @Override
		    public View onCreateView(String name, Context context, AttributeSet attrs) {

		        // Only the menu row view class is built here. Returning null for every other name
		        // lets the inflater create those views as usual.
		        if(name.equalsIgnoreCase("com.android.internal.view.menu.ListMenuItemView")) {
		            try {
		                // Loads the class by name through the context's class loader and calls its
		                // (Context, AttributeSet) constructor. Any failure falls to the catch and
		                // returns null, so the row is then inflated normally.
		                final Class<? extends ViewGroup> clazz = 
		                        context.getClassLoader().loadClass(name).asSubclass(ViewGroup.class);
		                final Constructor<? extends ViewGroup> constructor = 
		                        clazz.getConstructor(constructorSignature);
		                final ViewGroup view = constructor.newInstance(context, attrs);
		                 // Styling is posted to run later because the row's children are not
		                 // inflated yet when onCreateView returns; errors during styling are
		                 // ignored.
		                 new Handler().post(new Runnable() {
		                    public void run() {
		                        try {
		                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.popup_bg));
		                        List<View> textViewCollection = getAllChildren(view);
		                        for (int i = 0; i < textViewCollection.size(); i++) {
		                            View child = textViewCollection.get(i);
		                            if (child instanceof TextView) {
		                                ((TextView) child).setTextColor(Color.WHITE);
		                                ((TextView) child).setTextSize(15);
		                                
		                            }
		                        }
		                        }
		                        catch(Exception e1) 
		                        {
		                        	
		                        }
		                    }
		                });
		                return view;
		            } catch(Exception e) {
		            }
		        }
		        return null;
		    }
		}
		
		/**
		 * Must match the argument list passed to newInstance in MenuColorFix: a Context and then
		 * an AttributeSet.
		 */
		static final Class<?>[] constructorSignature = new Class[] { Context.class, AttributeSet.class };
}
