package com.cyrenia.bollywood_beauties.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrenia.bollywood_beauties.Constants;
import com.cyrenia.bollywood_beauties.R;

/**
 * Rows of songs (or videos): title, artist and the cached thumbnail.
 */
public class SongListAdapter extends BaseAdapter {
	/**
	 * Set when a song was just taken out of the queue, so MainActivity.firePlayButtonTouch pauses
	 * instead of playing; that method clears it again.
	 */
	public static boolean bFromRemoveSongfromQ = false;
	Context context;
	/**
	 * Each row is indexed by the Constants column positions SONG_TITILE, ARTIST_NAME and
	 * IMAGE_URI.
	 */
	String[][] data;
	String strTitle;
	int iListType;

	public SongListAdapter(Context c, String[][] rows, String title, int type) {
		context = c;
		data = rows;
		strTitle = title;
		iListType = type;
	}

	@Override
	public int getCount() {
		// Null rows give an empty list.
		return data == null ? 0 : data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// A recycled row is reused; a new one is inflated only when none is passed in.
		if (rowView == null)
			rowView = LayoutInflater.from(context).inflate(R.layout.song_list_item, parent, false);
		String[] row = data[position];
		((TextView) rowView.findViewById(R.id.txtPrimary_SongTitle)).setText(row[Constants.SONG_TITILE]);
		((TextView) rowView.findViewById(R.id.txtSecondary_SongArtist)).setText(row[Constants.ARTIST_NAME]);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.item_thumbnail);
		// No image uri: no thumbnail download is started for the row.
		if (row[Constants.IMAGE_URI] != null)
			new ImageDownloaderTask(imageView, context).execute(row[Constants.IMAGE_URI]);
		return rowView;
	}
}
