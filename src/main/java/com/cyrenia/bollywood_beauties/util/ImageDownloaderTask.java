/*
 * Loads an album thumbnail from the app cache directory on a background thread and shows it in an
 * ImageView, with a default drawable shown first and again on failure. doInBackground turns the
 * URL into a cached file name, waits briefly for the file, and decodes it at reduced size.
 * onPostExecute sets the result only if the task wasn't cancelled and the view hasn't been
 * collected.
 */
package com.cyrenia.bollywood_beauties.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.cyrenia.bollywood_beauties.Constants;
import com.cyrenia.bollywood_beauties.R;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {
	private final WeakReference<ImageView> imageViewReference;
	public ImageDownloaderTask(ImageView imageView, Context passedContext) {
		// Use a WeakReference to ensure the ImageView can be garbage collected
		imageViewReference = new WeakReference<ImageView>(imageView);
		//Set default image
		imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.sony_icon));
	}

	@Override
	protected Bitmap doInBackground(String... params) {

		String strUrl = params [0];
		String strPrevUrl = strUrl;

		if(strUrl.contains(".jpg")){
			strPrevUrl = strPrevUrl.substring(strPrevUrl.lastIndexOf("/"), strPrevUrl.indexOf(".jpg")+4);
		} else if(strUrl.contains(".jpeg")){
			strPrevUrl = strPrevUrl.substring(strPrevUrl.lastIndexOf("/"), strPrevUrl.indexOf(".jpeg")+5);
		}

		Bitmap bm = null;

		String fdir = Constants.ApplicationCachePath + "/albumThumbnails";
		String ff = fdir + "/" + strPrevUrl;
		
		BitmapFactory.Options o = new BitmapFactory.Options();
		// A sample size of 2 decodes half the width and height, a quarter of the pixels.
		o.inSampleSize = 2;
		File file=new File(ff);
		boolean code = file.exists();
		long filesize= file.length();
		int triedCounter=0;
		// wait briefly for the thumbnail file to appear, at most 5 attempts
		while((!code)&&(filesize<500)&&(++triedCounter<=5)){
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} 
			code = file.exists();
			filesize = file.length();
		}

		try{  
			// decodeFile gives null for a missing or unreadable file, and onPostExecute then shows
			// the default drawable.
			bm = BitmapFactory.decodeFile(ff,o);  

		}catch (Exception e){ 
			e.printStackTrace();
		}
		return bm;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (isCancelled()){
			bitmap = null;
		}
		if (imageViewReference != null) {
			ImageView imageView = imageViewReference.get();
			if (imageView != null) {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}else{
					//if bitmap is not found/error in loading
					imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.sony_icon));
				}
			}
		}
	}
}
