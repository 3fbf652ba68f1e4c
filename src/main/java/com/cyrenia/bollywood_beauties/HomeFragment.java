/*
 * Runs the home screen: a banner cover flow that moves ahead every five seconds, a song list for
 * the selected list title, and arrow buttons that step through the list titles. onCreateView finds
 * the views, attaches the listeners, starts the embedded player view and loads an ad when online.
 * onStart then reads the list index from the arguments, fills the song list or restores an artist
 * album list left in MainActivity, and starts the slideshow chain. The rows shown come from
 * Constants.AudioData and are kept in the static data field, which PlayAll, SetCurrentSong and
 * downloadSong read. Tapping a row queues that song, then plays it, pauses it or switches to it.
 */
package com.cyrenia.bollywood_beauties;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayerView;
import com.cyrenia.bollywood_beauties.reemparser.ReemParser;
import com.cyrenia.bollywood_beauties.util.CoverFlow;
import com.cyrenia.bollywood_beauties.util.GHoriListViewAdapter;
import com.cyrenia.bollywood_beauties.util.SongListAdapter;
import com.cyrenia.bollywood_beauties.util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements OnGestureListener,
		OnItemClickListener, OnClickListener, OnTouchListener {

	/**
	 * Static so other classes reach the banner gallery; myslideshow moves its selection on each
	 * tick.
	 */
	public static CoverFlow coverFlow;
	public static SongListAdapter listAdapter;
	public static String strArtistBitMapPath = null;
	public static String strArtistImagePath = null;
	public HorizontalListView GHoriList;
	GHoriListViewAdapter HoriListAdapter;
	private int PicPosition;
	public Animation animFadeIn;
	/**
	 * 1 stops the slideshow from reposting and advancing; 0 lets it run. onPause and a banner
	 * click set 1; onStart and onResume set 0.
	 */
	public static int handlerWait = 0;
	/**
	 * Handler() binds to the Looper of the thread that builds the fragment, and runnable is posted
	 * to it.
	 */
	private Handler handler = new Handler();
	int iStartIndex = 0;
	public ImageButton album_btnPlayAll;
	public String[] albumDetails;
	Context cContext;
	LinearLayout ll_main_holder_Coverflow, ll_btn_right,
			ll_homeCoverflowWrapper;
	ImageView albumImage;
	TextView album_primary_bold_text, album_secondary_lite_text;
	RelativeLayout album_details_layout;
	ProgressBar progressBar;
	ImageButton btnLeft, btnRight;
	private TextView tv_listTitle;
	String strBanner_title;
	String[] list_title_data;
	String strBanner_id;
	ProgressDialog progressDialog;
	Animation animation;
	ReemParser parser;
	public static String strVideoId;
	/**
	 * Track id from the "fromNotification" argument. SetListViewAdapter plays it once and then
	 * clears it.
	 */
	public static String isrcFromNoti = null;
	public static int noti_item_id = 0;
	
	ArrayList<String[][]> arrAlbumSongs;
	ArrayList<String[][]> arrArtistAlbum;
	View view;
	public static boolean bFirstTimeLoad = true;
	private GestureDetectorCompat mGDetector;

	/**
	 * Rows of the list now shown. SetListViewAdapter and SetCurrentSong set it, and PlayAll and
	 * downloadSong read it.
	 */
	public static String[][] data = null;
	/**
	 * downloadSong reads this instead of data when Constants.iList_Download is 2 or 3.
	 */
	public static String[][] download_data = null;
	public static JiveSlidingDrawer mainPlayerDrawer = null;
	public static boolean isBannerdataNull = true;
	
	
	public static YTOnInitializedListener yt;
	
	public MainActivity customOptionImage;

	String strListTitle = "Top Videos";
	/**
	 * Becomes true once a banner click is handled, so later banner clicks are ignored while it
	 * stays true.
	 */
	public boolean bClickOnBanner = false;
	String strTitle = "";
	public boolean bClickArtist = false;
	public boolean bClickAlbum = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.main, container, false);
		cContext = getActivity().getApplicationContext();
		// getArguments() must be non-null here, because both keys are read from it without a
		// check.
		isrcFromNoti = this.getArguments().getString("fromNotification");
		noti_item_id = this.getArguments().getInt("noti_item_id");
		adView = view.findViewById(R.id.album_details_adView);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		coverFlow = (CoverFlow) view.findViewById(R.id.coverflow);

		lv_SongList = (ListView) view.findViewById(R.id.pulltorefreshlistview1);
		btnLeft = (ImageButton) view.findViewById(R.id.btnLeft);
		btnRight = (ImageButton) view.findViewById(R.id.btnRight);
		ll_main_holder_Coverflow = (LinearLayout) view
				.findViewById(R.id.main_holder_Coverflow);
		ll_homeCoverflowWrapper = (LinearLayout) view
				.findViewById(R.id.homeCoverflowWrapper);
		ll_btn_right = (LinearLayout) view.findViewById(R.id.ll_btn_right);
		album_details_layout = (RelativeLayout) view
				.findViewById(R.id.album_details_layout);
		albumImage = (ImageView) view.findViewById(R.id.albumImage);
		album_primary_bold_text = (TextView) view
				.findViewById(R.id.primary_bold_text);
		album_secondary_lite_text = (TextView) view
				.findViewById(R.id.secondary_lite_text);
		album_btnPlayAll = (ImageButton) view.findViewById(R.id.btnPlayAll);
		tv_listTitle = (TextView) view.findViewById(R.id.tv_listTitle);
		layoutSeperator = view.findViewById(R.id.layoutseperatorview);
		layoutSeperator.setVisibility(View.VISIBLE);
		
		sc_Horizontal_List = (ScrollView) view.findViewById(R.id.homeScroll);
		GHoriList = (HorizontalListView) view
				.findViewById(R.id.horizontallistview);
		
		// iListItemType is static, so it still holds the list type from earlier use; the scrolling
		// cache is off only for song lists.
		if (iListItemType == Constants.iSongList)
			lv_SongList.setScrollingCacheEnabled(false);
		lv_SongList.setOnItemClickListener(this);
		animFadeIn = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_left_right);

		// Touch listeners are used instead of click listeners, so onTouch can act on ACTION_DOWN.
		btnLeft.setOnTouchListener(this);
		btnRight.setOnTouchListener(this);
		ll_btn_right.setOnTouchListener(this);
		
		coverFlow.setAnimationCacheEnabled(false);
		Constants.bSearchViewItemClick = false;
		Constants.bInsearchFragment = false;
		Constants.iList_Download = 0;
		// The player view is stored in MainActivity's static field so other code can reach it; yt
		// gets the initialization callbacks.
		MainActivity.youTubeView = (YouTubePlayerView)view.findViewById(R.id.youtube_view_main);
		yt = new YTOnInitializedListener();
		MainActivity.youTubeView.initialize(Constants.YT_KEY, yt);
		
		// The sliding player stays visible whenever songs are already queued.
		if (Constants.player_queue.size() > 0)
			getActivity().findViewById(R.id.slidingPlayerContainer).setVisibility(View.VISIBLE);

		// The ad loads only when a network is available; otherwise it is set to GONE so it takes
		// no space.
		if(Utilities.isNetworkAvailable(getActivity())){
			CommonMethods.loadAd(view);
		}else
		{
			adView.setVisibility(View.GONE);
		}
		// The screen is kept on only while the media player is playing; otherwise the flag is
		// cleared.
		if(GenericOnTouchListner.mediaPlayer!=null && GenericOnTouchListner.mediaPlayer.isPlaying()){
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		}
		else
		{
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		}
		
		callHoriListView();
		
		return view;
	}
	
	 /**
	  * Fills the horizontal list from GHoriListViewAdapter. A tap there only moves the selection
	  * to the tapped item.
	  */
	 public void callHoriListView() {
		  HoriListAdapter = new GHoriListViewAdapter(getActivity());
		
		  GHoriList.setAdapter(HoriListAdapter);
		  GHoriList.setVisibility(View.VISIBLE);
		  GHoriList.requestFocus(0);
		  GHoriList.invalidate();
		  GHoriList.setClickable(true);
		  view.invalidate();
		
		  GHoriList.setOnItemClickListener(new OnItemClickListener() {
		
			  public void onItemClick(AdapterView<?> parent, View view, int
			  position, long id) {
				  GHoriList.setSelection(position); 
			  } });
	 }

	@Override
	public void onStart() {
		super.onStart();
		Log.e("sonyjivetest", "in on Start");
		// A given string must parse as an int, so "3" gives iPosition 3 and iStartIndex 3. With no
		// argument, iPosition is 1 and iStartIndex is 0.
		String str_iPosition = this.getArguments().getString("iPosition");

		if (str_iPosition != null)
			{
			iPosition = Integer.parseInt(str_iPosition);
			iStartIndex = iPosition;
		    } else {
			iPosition = 1;
			iStartIndex = 0;
		}

		MainActivity.youTubeView.setVisibility(View.GONE);
		MainActivity.customOptionImage.setVisibility(View.GONE);
		MainActivity.mainPlayerDrawer.setVisibility(View.GONE);
		MainActivity.mainPlayerDrawer.setVisibility(View.VISIBLE);
		MainActivity.customOptionImage.setVisibility(View.VISIBLE);
		
		// The banner adapter is made here, but it is attached only after the list branch below
		// runs.
		ImageAdapter coverImageAdapter = new ImageAdapter(getActivity());
		
		coverFlow.setSelection(0, true); // Starts with index 0
		setupListeners(coverFlow);
		
		// The stored artist album list is restored only when the artist state is the album song
		// screen and MainActivity.astrArtistAlbum is non-null; otherwise the states step back and
		// the list reloads.
		if (Constants.iArtistState != Constants.ON_ARTIST_ALBUM_SONG_SCREEEN
				|| MainActivity.astrArtistAlbum == null) {
			
			Constants.bSongs_Loaded = false;
			if (Constants.iArtistState != 0)
				Constants.iArtistState = Constants.ON_ARTIST_MAIN_SCREEEN;
			if (Constants.iAlbumState != 0)
				Constants.iAlbumState = Constants.ON_MAIN_SCREEEN;
			SetListViewAdapter(iPosition);
			Log.e("Loading list view", "Loading list view");
		} else {
				// The restored list is shown as an album list under the artist's title, and the
				// banner area is hidden.
				listAdapter = new SongListAdapter(getActivity(),
						MainActivity.astrArtistAlbum, strListTitle, Constants.iAlbumList);
				lv_SongList.setAdapter(listAdapter);
				Constants.iCurrentList = Constants.iAlbumList;
				ll_main_holder_Coverflow.setVisibility(View.GONE);
				Constants.displayTitle
						.setText(MainActivity.arrArtist_detials[Constants.ARTIST_TITLE]);
				String strImagePath = "";
				// A single space in the image column means the artist has no image. substring keeps the
				// leading '/', so "x/y/a.jpg" gives "/a.jpg".
				if (!MainActivity.arrArtist_detials[Constants.IMAGE_URI].equalsIgnoreCase(" "))
					strImagePath = MainActivity.arrArtist_detials[Constants.IMAGE_URI]
							.substring(MainActivity.arrArtist_detials[Constants.IMAGE_URI]
									.lastIndexOf('/'));
				// Example: image column "x/y/a.jpg" gives cache path + "/albumThumbnails/" +
				// "/a.jpg". With a blank column the path names the folder itself; decodeFile then
				// returns null and the image view is cleared.
				String strBitMapPath = Constants.ApplicationCachePath
						+ "/albumThumbnails" + File.separator + strImagePath;
				albumImage.setImageBitmap(BitmapFactory
						.decodeFile(strBitMapPath));
				// Both are cleared after use, so the next onStart takes the reload branch unless
				// MainActivity sets them again.
				MainActivity.arrArtist_detials = null;
				MainActivity.astrArtistAlbum = null;
				// step back from the album song screen to the artist album screen
				Constants.iArtistState = Constants.ON_ARTIST_ALBUM_SCREEEN;
		}

		Log.e("sonyjivetest", "data is null");
		coverFlow.setAdapter(coverImageAdapter);

		handlerWait = 0;
		// Calling run() directly advances the banner at once and schedules the next tick in 5 s.
		// handlerWait is reset just before so the tick will post again, and a tick still posted
		// from before is removed so only one chain runs.
		handler.removeCallbacks(runnable);
		runnable.run();
		// notify must be called while holding slideShow's monitor, or it throws
		// IllegalMonitorStateException.
		synchronized (slideShow) {
			slideShow.notify();
		}
	}

	public static ListView lv_SongList;

	/**
	 * Matching ignores case. An unknown type string leaves iListItemType unchanged; "song" also
	 * shows menu items 5 and 9 when the menu exists.
	 */
	private void setListType(String strListType) {

		if (strListType.equalsIgnoreCase("song")) {
			iListItemType = Constants.iSongList;
			if(MainActivity.topMenu!=null){
				MainActivity.topMenu.getItem(5).setVisible(true);
				MainActivity.topMenu.getItem(9).setVisible(true);
			}				
		} else if (strListType.equalsIgnoreCase("album"))
			iListItemType = Constants.iAlbumList;
		else if (strListType.equalsIgnoreCase("artist"))
			iListItemType = Constants.iArtistsList;
		else if (strListType.equalsIgnoreCase("video"))
			iListItemType = Constants.iVideoSongList;

	}

	/**
	 * Reloads the song list. It clears both screen states first, and data then holds the rows
	 * shown, which PlayAll and downloadSong use.
	 */
	private void SetListViewAdapter(int iPosition) {		
		Constants.iAlbumState = 0;
		Constants.iArtistState = 0;
		data = null;
		// The old adapter is removed first, so rows from the previous list can't stay on screen if
		// the load below fails.
		lv_SongList.setAdapter(null);
		progressBar.setVisibility(View.VISIBLE);
		lv_SongList.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		lv_SongList.setVisibility(View.VISIBLE);
		lv_SongList.setPadding(0, 0, 0, 0);
		// With the song button flag set, the "audio" array of the "ArtistObject" JSON saved in
		// preferences goes to ConvertJsonToStringArray; the next branch then reads
		// Constants.AudioData.
		if (Constants.bSongButton) {			
			SharedPreferences fb = cContext.getSharedPreferences("MY_SHARED_PREF",Context.MODE_PRIVATE);
			String object = fb.getString("ArtistObject", null);
			JSONObject jsonRootObj = null;
			try {
				jsonRootObj = new JSONObject(object);
				JSONArray jaAudio = jsonRootObj.getJSONArray("audio");
				CommonMethods cm = new CommonMethods();
				cm.ConvertJsonToStringArray(cContext,null,jaAudio,null);
			
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
		
		// The list is shown at once when AudioData has rows. If the player queue is empty, its
		// first row is queued and the queue is loaded into the player.
		if (Constants.AudioData != null && Constants.AudioData.length > 0 && strTitle != null) {
			SongListAdapter audioAdapter = new SongListAdapter(cContext,Constants.AudioData, strTitle, Constants.iSongList);
			lv_SongList.setAdapter(audioAdapter);
			data = Constants.AudioData;
			if(Constants.player_queue.size() == 0)
			{
				Constants.player_queue.add(Constants.AudioData[0]);
				MainActivity ma = new MainActivity();
				ma.LoadPlayerQueue();
				
			}
			
		} else {
			
			try {
				// Fallback: the JSON saved under "AllData" is parsed again; the default "0" means
				// none was saved. The list is filled only if getDataFromJson succeeds and
				// AudioData has rows. Any exception is only printed, and the list stays empty.
				MainSplash splash = new MainSplash(); 
				SharedPreferences sp = getActivity().getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
				String object = sp.getString("AllData", "0");
				if(!(object == null) && !object.equalsIgnoreCase("0")){
					splash.dataObject = new JSONObject(object);
				} 
				
				if(splash.dataObject!=null)
				{
					splash.bLoadingSuccess=splash.getDataFromJson(splash.dataObject);
				}
				
				if(splash.bLoadingSuccess && Constants.AudioData != null && Constants.AudioData.length > 0 && strTitle != null){
					SongListAdapter audioAdapter = new SongListAdapter(cContext,Constants.AudioData, strTitle, Constants.iSongList);
					lv_SongList.setAdapter(audioAdapter);
					data = Constants.AudioData;
				}
				else
				{
					Toast.makeText(getActivity(), "Fail to get song data ...", Toast.LENGTH_SHORT).show();			
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		// A song opened from a notification is found by its track id, played, and shown in the
		// opened player drawer.
		if(isrcFromNoti!=null)
		{
			CommonMethods cm = new CommonMethods();			
			String[] dd = cm.getSongFromTackId(getActivity(),isrcFromNoti);
			if(dd!=null && dd.length>0)
			{
				MainActivity.PlaySong(dd);	
				MainActivity.mainPlayerDrawer .open();
			}
			// Cleared so that later list reloads don't play it again.
			isrcFromNoti = null;
		}
		

		// getDimension returns pixels as a float, and the cast drops the fraction. The list's
		// bottom margin is a fixed 10 pixels.
		int padding_in_dp = (int) getResources().getDimension(
				R.dimen.padding_bottom_adview);
		MarginLayoutParams mlf = (MarginLayoutParams) adView.getLayoutParams();
		mlf.setMargins(0, 0, 0, padding_in_dp);

		MarginLayoutParams mlp = (MarginLayoutParams) lv_SongList
				.getLayoutParams();
		mlp.setMargins(0, 0, 0, 10);

	}

	/**
	 * Each tick reposts itself 5000 ms later unless handlerWait is 1, then advances the banner.
	 * When a tick sees 1, the chain ends. Setting handlerWait back to 0 does not restart it;
	 * onStart does, by calling run().
	 */
	private Runnable runnable = new Runnable() {

		public void run() {
			synchronized (slideShow) {
				if (handlerWait != 1)
					handler.postDelayed(this, 5000);

			}

			myslideshow();

		}
	};

	/**
	 * Makes one ImageView for each row of Constants.banner_Data; column 0 is the id, 1 the image
	 * path, 2 the title. getCount also updates isBannerdataNull.
	 */
	public class ImageAdapter extends BaseAdapter {
		int mGalleryItemBackground;

		public ImageAdapter(Context context) {
			// Sets the outer field, so the context given here (the activity, from onStart)
			// replaces the application context set in onCreateView.
			cContext = context;
		}

		public int getCount() {
			int count_value = 0;
			if (Constants.banner_Data == null)
				isBannerdataNull = true;

			else {
				isBannerdataNull = false;
				count_value = Constants.banner_Data.length;
			}

			return count_value;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled view is reused when given. The cast holds because this adapter only ever
			// returns ImageViews.
			ImageView i = (ImageView) convertView;
			if (convertView == null)

				i = new ImageView(cContext);
				
			String strBanner_Path = Constants.banner_Data[position][1];
			String strBanner_Id = Constants.banner_Data[position][0];
			String strBanner_Title = Constants.banner_Data[position][2];
			if (strBanner_Path != null
					&& !strBanner_Path.equalsIgnoreCase(" ")) {
				
				// Example: path "x/b.png" gives cache path + "/bannerImages/" + "/b.png". Both
				// branches set the same background; only a real path also loads an image.
				strBanner_Path = Constants.ApplicationCachePath + "/bannerImages/"
						+ strBanner_Path.substring(strBanner_Path
								.lastIndexOf("/"));
				if (Build.VERSION.SDK_INT >= 16) {
					i.setBackground(cContext.getResources().getDrawable(
							R.drawable.image_bg));
				} else {
					i.setBackgroundDrawable(cContext.getResources().getDrawable(
							R.drawable.image_bg));
				}
				CommonMethods.setImageView(i, strBanner_Path);
			} else {
				if (Build.VERSION.SDK_INT >= 16) {
					i.setBackground(cContext.getResources().getDrawable(
							R.drawable.image_bg));
				} else {
					i.setBackgroundDrawable(cContext.getResources().getDrawable(
							R.drawable.image_bg));
				}

			}

			// The "id,title" tag is what the cover flow click handler passes to
			// DisplayBannerSongs.
			i.setTag(strBanner_Id + "," + strBanner_Title);

			Gallery.LayoutParams lp = new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			i.setLayoutParams(lp);
			// FIT_XY stretches the image to fill the cell, ignoring its aspect ratio.
			i.setScaleType(ImageView.ScaleType.FIT_XY);
			return i;

		}

	}

	/**
	 * The click handler stops the slideshow and takes the image path from the row at
	 * cover_position. The selection listener keeps cover_position up to date.
	 */
	private void setupListeners(CoverFlow mCoverFlow) {
		
		mCoverFlow.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {				
				if(!bClickOnBanner){
					handlerWait = 1;
					bClickOnBanner = true;
					DisplayBannerSongs(v.getTag().toString(), Constants.banner_Data[cover_position][1]);
					iListItemType = Constants.iSongList;
				}
	        }
		});
		 mCoverFlow.setOnItemSelectedListener(new OnItemSelectedListener() {

	    	    @Override
	    	    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    	    	cover_position = position;	    	    	
	    	    }

	    	    @Override
	    	    public void onNothingSelected(AdapterView<?> parent) {

	    	    }
	    	});		
		
	}

	protected void DisplayBannerSongs(final String banner_tags,final String strImagePath) {

	}

	@Override
	public void onPause() {
		// Stops the slideshow from reposting while the fragment is paused.
		handlerWait = 1;
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		handlerWait = 0;
		System.out.println("In home fragment resume");
	}

	/**
	 * The row at iPosition in Constants.AudioData becomes the current song. A 7-column row takes
	 * its track id from the YOUTTUBE_URI column, any other row from TRACK_ID, and the download
	 * button is tagged with the row.
	 */
	public void SetCurrentSong(int iPosition) {
		// Arrays.copyOf copies only the outer array, so the rows stay shared with
		// Constants.AudioData.
		data = Arrays.copyOf(Constants.AudioData,Constants.AudioData.length);
		Constants.strCurrentSong_Name = data[iPosition][Constants.SONG_TITILE];
		Constants.strCurrentSong_URL = data[iPosition][Constants.SONG_URI];
		Constants.strCurrentSong_Thumbnail_URL = data[iPosition][Constants.IMAGE_URI];
		Constants.strCurrentSong_Panel_URL = data[iPosition][Constants.IMAGE_URI2];
		Constants.strCurrentSong_Artist_Name = data[iPosition][Constants.ARTIST_NAME];
		Constants.strCurrentSong_Duration = data[iPosition][Constants.SONG_DURATION];
		if(data[iPosition].length == 7)
		{
			Constants.strCurrentSong_TrackId = data[iPosition][Constants.YOUTTUBE_URI];
		}
		else
		{
			Constants.strCurrentSong_TrackId = data[iPosition][Constants.TRACK_ID];
		}		
		MainActivity.download.setTag(data[iPosition]);
	}

	public static int cover_position = 0;
	public static int iPosition = 0;
	public static int iListItemType = 0;
	View layoutSeperator;
	public static ScrollView sc_Horizontal_List;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if (MainActivity.adView != null && MainActivity.adView.isShown()) {
			MainActivity.adView.setVisibility(View.GONE);
		}

		// The shown title is saved, so a later list reload reuses it.
		strTitle = tv_listTitle.getText().toString();
		
		// The tapped list position indexes Constants.AudioData directly, so the adapter rows must
		// keep AudioData's order.
		if(Constants.AudioData != null && Constants.AudioData[position] != null && Constants.AudioData[position][Constants.SONG_URI] != null){
			
			// Being offline only shows a warning; the tap is still handled.
			if(!Utilities.isNetworkAvailable(getActivity())){
				Toast.makeText(getActivity(),"Network Not available", Toast.LENGTH_SHORT).show();
			}
			ll_main_holder_Coverflow.setVisibility(View.GONE);
			// No audio action is taken while the video view is showing.
			if(MainActivity.youTubeView.getVisibility() == View.VISIBLE)
				return;

			// Logs an analytics path event with the title of the current list.
			if (Constants.astrListTitle != null && Constants.astrListTitle.length > 0)
				CommonMethods.callFlurryAgentForUserPath(getActivity(), "Song Program List", Constants.astrListTitle[iPosition][Constants.LIST_TITLE], "Song");
			
			if(MainActivity.mainPlayerDrawer.getVisibility()==View.VISIBLE && getActivity().findViewById(R.id.slidingPlayerContainer).getVisibility()==View.VISIBLE)
			{
				lv_SongList.setPadding(0, 0, 0, 0);		
			}
			
			// The highlight is first cleared on every row, then set on the tapped row.
			setViewTransparent(lv_SongList,cContext);
			CommonMethods.setItemSelected(view,cContext);
			TextView txtSongDuration = (TextView)view.getRootView().findViewById(R.id.songTotalDurationLabel);
			String[] strSong = Constants.AudioData[position];
			// The duration is stored with a dot, so "3.45" is shown as "3:45".
			String duration = strSong[Constants.SONG_DURATION].replace(".", ":");							
			txtSongDuration.setText(duration);
			if(!CommonMethods.CheckSongExistsinPlayerQueue(Constants.AudioData[position]))
			{
				Constants.player_queue.add(Constants.AudioData[position]);
			}
			// The background image changes only when nothing is playing.
			if(GenericOnTouchListner.mediaPlayer != null && !GenericOnTouchListner.mediaPlayer.isPlaying() || GenericOnTouchListner.mediaPlayer == null)
				CommonMethods.setBackgroundImage(view,Constants.AudioData[position][Constants.IMAGE_URI2],view.getContext());
			// Tapping the current song while no video shows toggles playback: a visible play
			// button means paused, so it resumes; otherwise it pauses. Both cases hide the row's
			// play and pause icons. With no media player yet, the song starts anew.
			if (Constants.strCurrentSong_URL
					.equalsIgnoreCase(Constants.AudioData[position][Constants.SONG_URI]) && MainActivity.youTubeView.getVisibility() != View.VISIBLE) {								
				
				{
					if (GenericOnTouchListner.mediaPlayer != null) {
						 if(MainActivity.playButton.getVisibility()==View.VISIBLE)
						 {
							 GenericOnTouchListner.playButtonClick(MainActivity.playButton);
							 view.findViewById(R.id.item_thunbnailPlay).setVisibility(View.GONE); 
							 view.findViewById(R.id.item_thunbnailPause).setVisibility(View.GONE);
						 }
						 else
						 {
							 GenericOnTouchListner.pauseButtonClick(MainActivity.pauseButton);
							 view.findViewById(R.id.item_thunbnailPlay).setVisibility(View.GONE); 
							 view.findViewById(R.id.item_thunbnailPause).setVisibility(View.GONE);
						 }

					} else {

						SetCurrentSong(position);
						CommonMethods.setItemSelected(view,cContext);
						MainActivity.firePlayButtonTouch(Constants.AudioData[position][Constants.SONG_URI]);

					}
				}

			} else {
				// A different song becomes current and starts playing.
				SetCurrentSong(position);
				CommonMethods.setItemSelected(view,cContext);
				MainActivity.firePlayButtonTouch(Constants.AudioData[position][Constants.SONG_URI]);

			}
		}
	}

	/**
	 * Steps iPosition through Constants.astrListTitle and wraps at both ends. With 4 titles, left
	 * from 0 goes to 3 and right from 3 goes to 0. clickBeingProcessed blocks new clicks until the
	 * reload finishes.
	 */
	@Override
	public void onClick(View v) {
		String strListType = "";
		if (Constants.astrListTitle != null && Constants.astrListTitle[iPosition] != null && Constants.astrListTitle[iPosition].length != 0 && !clickBeingProcessed) {
			clickBeingProcessed = true;
			switch (v.getId()) {

			case R.id.btnLeft:
				if (iPosition == 0) {
					strTitle = Constants.astrListTitle[Constants.astrListTitle.length - 1][Constants.LIST_TITLE];
					strListType = Constants.astrListTitle[Constants.astrListTitle.length - 1][Constants.LIST_ITEM_TYPE];
					iPosition = Constants.astrListTitle.length - 1;
				} else {
					strTitle = Constants.astrListTitle[iPosition - 1][Constants.LIST_TITLE];
					strListType = Constants.astrListTitle[iPosition - 1][Constants.LIST_ITEM_TYPE];
					iPosition--;
				}
				break;

			case R.id.ll_btn_right:
			case R.id.btnRight:
				if (iPosition == Constants.astrListTitle.length - 1) {
					strTitle = Constants.astrListTitle[0][Constants.LIST_TITLE];
					strListType = Constants.astrListTitle[0][Constants.LIST_ITEM_TYPE];
					iPosition = 0;
				} else {
					strTitle = Constants.astrListTitle[iPosition + 1][Constants.LIST_TITLE];
					strListType = Constants.astrListTitle[iPosition + 1][Constants.LIST_ITEM_TYPE];
					iPosition++;
				}
				break;

			}
			// The guard is released only here, after the new type, list and title have been set.
			if (strListType != null && strTitle != null) {
				setListType(strListType);
				SetListViewAdapter(iPosition);
				tv_listTitle.setText(strTitle);
				clickBeingProcessed = false;
			}
		}
	}

	boolean clickBeingProcessed = false;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Buttons act on ACTION_DOWN rather than on release. btnLeft, btnRight and the
		// ll_btn_right area around it are forwarded to onClick.
		// Returning false lets the view still handle the event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (v.getId() == R.id.btnLeft
					|| v.getId() == R.id.btnRight
					|| v.getId() == R.id.ll_btn_right)

				onClick(v);

		}

		return false;

	}

	/**
	 * Hides the separator, keeps the first artist details given, and shows a modal progress dialog
	 * titled with the artist name that can't be cancelled. It returns false.
	 */
	protected boolean GetArtistAlbums(String[] artistDetails) {
		layoutSeperator.setVisibility(View.GONE);

		if (MainActivity.arrArtist_detials == null)
			MainActivity.arrArtist_detials = artistDetails;
		progressDialog = ProgressDialog.show(
				getActivity(),
				"Getting Albums for "
						+ artistDetails[Constants.ARTIST_TITLE],
				"Please wait....", true, false);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);

		return false;
	}

	public void GetAlbumSongs(final String[] albumDetails) {

		layoutSeperator.setVisibility(View.GONE);
		
	}

	public static Object slideShow = new Object();
	public static Object albumToken = new Object();
	public static Object artistAlbumToken = new Object();

	/**
	 * Moves the banner one step per tick. Example: with 5 banners and item 4 selected, PicPosition
	 * becomes 5, which is 5 or more, so it wraps to 0. When banner_Data is null, the selection
	 * still moves by one.
	 */
	private void myslideshow() {
		if (handlerWait != 1) {
			PicPosition = coverFlow.getSelectedItemPosition() + 1;

			// wrap around to the first banner after the last one
			if (Constants.banner_Data != null
					&& PicPosition >= Constants.banner_Data.length) {
				PicPosition = 0;
				coverFlow.setSelection(PicPosition, true);
			} else {
				coverFlow.setSelection(PicPosition, true);
			}

		}
	}

	View adView;
	ArrayList<String[][]> arrBannerSongs;
	int iThreadCount = 0;
	String[][] strBannerSongs = null;

	/**
	 * Every gesture callback does nothing, and those with a result return false, so no gesture is
	 * consumed.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	/**
	 * Works only online. It fetches the album record, saves it, and then reads the details back
	 * from the database by album id, also keeping them in albumDetails. It returns null when
	 * offline or when the fetch returns nothing.
	 */
	public String[] getAlbumDetails(int iAlbumId) {
		String[] strAlbumDetails = null;
		if (Utilities.isNetworkAvailable(getActivity())) {
			ReemParser parser = new ReemParser();
			ArrayList<String[][]> arrAlbumSongs = parser.getRecord(
					"http://gateway.example:8080/Gatewaywar1/GatewayServlet?RS=BRSA04&RId=GADETS&m::p3="
							+ iAlbumId, cContext);
			if (arrAlbumSongs != null && arrAlbumSongs.size() != 0) {
				parser.saveAlbum(arrAlbumSongs, cContext);
				strAlbumDetails = CommonMethods.getAlbumDetailsFromDatabase(cContext, iAlbumId);
				albumDetails = strAlbumDetails;
			}
		}
		return strAlbumDetails;
	}

	/**
	 * data must be non-null and non-empty. Missing songs are added to the queue, and every song
	 * to the stored queue, before playback.
	 */
	public void PlayAll(View view) {
		
		// Each row is added to the in-memory queue if it isn't there yet, and stored in the saved
		// queue each time.
		for (int i = 0; i < data.length; i++) {
			if (!CommonMethods.CheckSongExistsinPlayerQueue(data[i]))
				Constants.player_queue.add(data[i]);
			CommonMethods.addtoPlayerQue(cContext, data[i]);
		}
		// With a paused player, the first row's duration and background are shown, and playback
		// switches only if that row isn't already current. With no player, or one that is playing,
		// the first row starts at once.
		if (GenericOnTouchListner.mediaPlayer != null
				&& !GenericOnTouchListner.mediaPlayer.isPlaying()) {
			TextView txtSongDuration = (TextView)view.getRootView().findViewById(R.id.songTotalDurationLabel);
			String duration = data[0][Constants.SONG_DURATION].replace(".", ":");							
			txtSongDuration.setText(duration);
			CommonMethods.setBackgroundImage(view, data[0][Constants.IMAGE_URI2], view.getContext());
			if(!Constants.strCurrentSong_URL.equalsIgnoreCase(data[0][Constants.SONG_URI]))
			{
				SetCurrentSong(0);
				MainActivity.firePlayButtonTouch(data[0][Constants.SONG_URI]);
			}
			
		}
		else
		{
			
			SetCurrentSong(0);
			MainActivity.firePlayButtonTouch(data[0][Constants.SONG_URI]);
		}

	}

	/**
	 * List types 2 and 3 download download_data; every other type downloads data. When offline, a
	 * network alert opens instead.
	 */
	public void downloadSong() {
		if ((Constants.iList_Download != 2
				) && (Constants.iList_Download != 3)) {
			if (!Utilities.isNetworkAvailable(getActivity())) {
				CommonMethods.openNetworkAlert(getActivity());
			} else {
				
				CommonMethods.DownloadAll(data, getActivity(),
						Constants.iList_Download);
				
			}
		} else {
			if (!Utilities.isNetworkAvailable(getActivity())) {
				CommonMethods.openNetworkAlert(getActivity());
			} else {
				CommonMethods.DownloadAll(download_data, getActivity(),
						Constants.iList_Download);
			}
		}
	}
	
	// Recursively clears the selection highlight from the list item views
	public static void setViewTransparent(ViewGroup view,Context cContext) {
	    // Child ViewGroups are handled first, then the mainLayout background of each LinearLayout
	    // child is cleared. For a TextView child, findViewById matches only when the child itself
	    // has one of the two ids.
	    for (int i = 0; i < view.getChildCount(); i++) {
	        if (view.getChildAt(i) instanceof ViewGroup) {
	        	setViewTransparent((ViewGroup) view.getChildAt(i),cContext);
	        }
	        if (view.getChildAt(i) instanceof LinearLayout) {
	        	if(view.getChildAt(i).findViewById(R.id.mainLayout)!=null)
	        	view.getChildAt(i).findViewById(R.id.mainLayout).setBackgroundColor(Color.TRANSPARENT);	        						
	        }
	        if (view.getChildAt(i) instanceof TextView) {
	        	if(view.getChildAt(i).findViewById(R.id.txtPrimary_SongTitle)!=null)
	        		((TextView)view.getChildAt(i).findViewById(R.id.txtPrimary_SongTitle)).setTextColor(ContextCompat.getColor(cContext, R.color.normal_text_color));
	        	if(view.getChildAt(i).findViewById(R.id.txtSecondary_SongArtist)!=null)
	        		((TextView)view.getChildAt(i).findViewById(R.id.txtSecondary_SongArtist)).setTextColor(ContextCompat.getColor(cContext, R.color.normal_text_color));	        						
	        }
	    }
	}
	
	
}
