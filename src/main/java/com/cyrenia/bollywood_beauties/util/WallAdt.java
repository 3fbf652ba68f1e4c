/*
 * Supplies wallpaper rows, each showing a cached image and a download button. The row count comes
 * from filepath, but images and downloads use filename at the same index, so filename must be at
 * least as long. Each bind decodes ApplicationCachePath/wallpaper/<name> at half size or shows a
 * default drawable, tags the image with its index, and sends its touches to the context. The
 * download button calls Wallpaper_Gallery.DownloadImages only when Utilities reports a network.
 */
package com.cyrenia.bollywood_beauties.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyrenia.bollywood_beauties.Constants;
import com.cyrenia.bollywood_beauties.R;
import com.cyrenia.bollywood_beauties.Wallpaper_Gallery;

import java.io.ByteArrayOutputStream;

public class WallAdt extends BaseAdapter {

	private Context mContext;
	BitmapFactory.Options option = null;
	Bitmap bmp = null;

	private String[] filepath;
	private String[] filename;
	private BitmapDrawable[] mDrawables;
	private static LayoutInflater inflater=null;
	/**
	 * This is static, so it refers to the image of the row bound last.
	 */
	public static ImageView imageView;
	public WallAdt(Context c, String[] fpath,String[] fname) {
		mContext = c;
		filepath = fpath;
		filename = fname;
		inflater = (LayoutInflater)mContext.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return filepath.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Recycled rows are reused, but the bitmap is decoded again on every bind because there is
		// no cache.
		if (convertView == null)
			vi = inflater.inflate(R.layout.wallpaper_adapter, parent, false);
		imageView = (ImageView) vi.findViewById(R.id.imageView11);
		Button downloadBtn = (Button)vi.findViewById(R.id.downloadimg1);
		option = new BitmapFactory.Options();
		// A sample size of 2 loads half the width and height, which cuts memory per row to a
		// quarter.
		option.inSampleSize = 2;
		bmp = BitmapFactory.decodeFile(Constants.ApplicationCachePath + "/wallpaper/" + filename[position], option);
		if (bmp != null)
			imageView.setImageBitmap(bmp);
		else
			imageView.setImageResource(R.drawable.sony_icon);
		// The tag is the row's index as text; Wallpaper_Gallery.onTouch reads it back.
		imageView.setTag(String.valueOf(position));
		// The cast requires the context to implement View.OnTouchListener, or binding throws
		// ClassCastException.
		imageView.setOnTouchListener((View.OnTouchListener) mContext);
		// Capturing the name here ties each button to its own row's file even when the view is
		// later recycled and rebound.
		final String strFileName = filename[position];
		downloadBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!Utilities.isNetworkAvailable(mContext))
					Toast.makeText(mContext, "Network is not available. Cannot Download.", Toast.LENGTH_LONG).show();
				else
					Wallpaper_Gallery.DownloadImages(strFileName);
			}
		});
		return vi;
	}
}
