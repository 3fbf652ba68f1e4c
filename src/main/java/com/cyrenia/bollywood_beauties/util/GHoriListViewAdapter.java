/*
 * Shows one bold title per row from Constants.astrListTitle, and when a title is tapped, loads
 * that list's songs from stored JSON and puts them into the home screen's song list. getView
 * builds each row. It also re-underlines the row whose title matches
 * Constants.setCurrentListSelectedItem. onClick picks a SharedPreferences key by comparing the
 * tapped text with the title rows and turns its "audio" array into song rows with CommonMethods.
 * It then calls setTextColor and replaces Constants.AudioData, HomeFragment.data and the adapter
 * of HomeFragment.lv_SongList. The selection is shared across rows and calls through the static
 * tvSelected and Constants.setCurrentListSelectedItem.
 */
package com.cyrenia.bollywood_beauties.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrenia.bollywood_beauties.CommonMethods;
import com.cyrenia.bollywood_beauties.Constants;
import com.cyrenia.bollywood_beauties.HomeFragment;
import com.cyrenia.bollywood_beauties.MainActivity;
import com.cyrenia.bollywood_beauties.R;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GHoriListViewAdapter extends BaseAdapter implements View.OnClickListener{
	Context context;

	private LayoutInflater inflater;
	/**
	 * These fields are static, so every getView and setTextColor call overwrites tv_ProgTitleL,
	 * and it holds the row most recently built or selected.
	 */
	public static TextView tv_ProgTitleL, tv_ProgTitleM,tv_ProgTitleR;
	public static LinearLayout ll_txt_progList_container;
	// The row underlined as the current selection, cleared when another row is selected
	static TextView tvSelected;
	public  Animation animBlink;
	/**
	 * strNameL is overwritten by each getView with the row's title and by each onClick with the
	 * tapped text.
	 */
	public static String strNameL,strNameM , strNameR="Top Songs";
	public static int iCount=0;

	public GHoriListViewAdapter(Context co) {
		context = co;
	}

	@Override
	public int getCount() { 
		// Each position indexes one row of Constants.astrListTitle, so the title array's length is
		// the row count.
		return Constants.astrListTitle.length;
	}

	@Override
	public Object getItem(int position) { 
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so the bold and
		// underline state is rebuilt from the shared selection each time.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.adapter_ghorlist, parent,
				false);
		tv_ProgTitleL = (TextView) rowView.findViewById(R.id.listNameL);

		animBlink = AnimationUtils.loadAnimation(MainActivity.cContext, R.anim.righttoleft);

		
		// Getting the text from Constants.LIST_TITLE is what ties the row to the selection matched
		// below and to the branches in onClick.
		strNameL = Constants.astrListTitle[position][Constants.LIST_TITLE];
		tv_ProgTitleL.setTypeface(tv_ProgTitleL.getTypeface(), Typeface.BOLD);
		tv_ProgTitleL.setText(Constants.astrListTitle[position][Constants.LIST_TITLE]);
		tv_ProgTitleL.setOnClickListener(this);

		// The match ignores case. The stored name is cleared once it is found, so at most one
		// bound row takes the underline, and tvSelected records it so the next selection can
		// remove it.
		if((null!=Constants.setCurrentListSelectedItem)&&
				(Constants.setCurrentListSelectedItem.equalsIgnoreCase(strNameL))){

			Constants.setCurrentListSelectedItem=null;
			tv_ProgTitleL.setPaintFlags(tv_ProgTitleL.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); 
			tvSelected = tv_ProgTitleL;

		}

		return rowView;
	}

	@Override
	public void onClick(View v) {


		// The tapped view is the title TextView, so its text is matched with case-sensitive equals
		// against the title rows, unlike the case-insensitive check in getView.
		strNameL = ((TextView)v).getText().toString();
		String[][] songRows=null;

		// Each branch reads a JSON string whose "audio" array is converted to rows by
		// CommonMethods.getSingleStingData.
		SharedPreferences prefData = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
		// Titles at indexes 1, 0, 2, 3, 4 and 5 each map to their own SharedPreferences key; a
		// title matching none of them leaves songRows null and the song list unchanged.
		if((strNameL!=null) && strNameL.equals(Constants.astrListTitle[1][Constants.LIST_TITLE])){
			String strArtistObject = prefData.getString("KajolObject", "{}");
			JSONObject Obj;
			CommonMethods cm;
			try {
				// A missing preference gives an empty object here, and unparsable JSON or a missing
				// "audio" array is caught and only logged, leaving songRows null.
				Obj = new JSONObject(strArtistObject);
				JSONArray jarray = Obj.getJSONArray("audio");
				cm = new CommonMethods();
				songRows = cm.getSingleStingData(context,jarray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if((strNameL!=null) && strNameL.equals(Constants.astrListTitle[0][Constants.LIST_TITLE]))
		{
			String strArtistObject = prefData.getString("PriyankaObject", "{}");
			JSONObject Obj;
			CommonMethods cm;
			try {
				Obj = new JSONObject(strArtistObject);
				JSONArray jarray = Obj.getJSONArray("audio");
				cm = new CommonMethods();
				songRows = cm.getSingleStingData(context,jarray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if((strNameL!=null) && strNameL.equals(Constants.astrListTitle[2][Constants.LIST_TITLE])){
			String strArtistObject = prefData.getString("AliyaObject", "{}");
			JSONObject Obj;
			CommonMethods cm;
			try {
				Obj = new JSONObject(strArtistObject);
				JSONArray jarray = Obj.getJSONArray("audio");
				cm = new CommonMethods();
				songRows = cm.getSingleStingData(context,jarray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if((strNameL!=null) && strNameL.equals(Constants.astrListTitle[3][Constants.LIST_TITLE]))
		{
			String strArtistObject = prefData.getString("KareenaObject", "{}");
			JSONObject Obj;
			CommonMethods cm;
			try {
				Obj = new JSONObject(strArtistObject);
				JSONArray jarray = Obj.getJSONArray("audio");
				cm = new CommonMethods();
				songRows = cm.getSingleStingData(context,jarray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if((strNameL!=null) && strNameL.equals(Constants.astrListTitle[4][Constants.LIST_TITLE]))
		{
			String strArtistObject = prefData.getString("KatrinaObject", "{}");
			JSONObject Obj;
			CommonMethods cm;
			try {
				Obj = new JSONObject(strArtistObject);
				JSONArray jarray = Obj.getJSONArray("audio");
				cm = new CommonMethods();
				songRows = cm.getSingleStingData(context,jarray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if((strNameL!=null) && strNameL.equals(Constants.astrListTitle[5][Constants.LIST_TITLE])){
			String strArtistObject = prefData.getString("SonamObject", "{}");
			JSONObject Obj;
			CommonMethods cm;
			try {
				Obj = new JSONObject(strArtistObject);
				JSONArray jarray = Obj.getJSONArray("audio");
				cm = new CommonMethods();
				songRows = cm.getSingleStingData(context,jarray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The tapped row is underlined even when no songs were loaded.
		setTextColor(v,strNameL);

		if(songRows!=null){
			// Arrays.copyOf copies only the outer array, so Constants.AudioData and songRows share
			// the same inner row arrays.
			Constants.AudioData =  Arrays.copyOf(songRows, songRows.length);
			HomeFragment.data = Constants.AudioData;
			// The new SongListAdapter gets the rows, the tapped title and Constants.iSongList, and
			// replaces whatever list the home screen showed.
			SongListAdapter  songData = new SongListAdapter(context,songRows,strNameL,Constants.iSongList);
			HomeFragment.lv_SongList.setAdapter(songData);
		}




	}

	/**
	 * Stores the name in Constants.setCurrentListSelectedItem and underlines and bolds the
	 * listNameL text inside v, taking the underline off the row selected before.
	 */
	public static void setTextColor(View v,String strNameL){
		Constants.setCurrentListSelectedItem = strNameL;
		if (tvSelected != null)
			tvSelected.setPaintFlags(tvSelected.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
		// v is searched for listNameL, so either a row view or the title TextView itself can be
		// passed in.
		tv_ProgTitleL = (TextView)v.findViewById(R.id.listNameL);
		tvSelected = tv_ProgTitleL;
		tv_ProgTitleL.setPaintFlags(tv_ProgTitleL.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); 
		tv_ProgTitleL.setTypeface(tv_ProgTitleL.getTypeface(), Typeface.BOLD);
	}



}
