/*
 * Click handler for a dialog button. It dismisses the dialog, then reports the song title to the
 * server with code 4, passing 1 when a network is available and 0 otherwise.
 */
package com.cyrenia.bollywood_beauties;

import android.app.AlertDialog;
import android.view.View;

import com.cyrenia.bollywood_beauties.util.Utilities;

final class BuyAndLaterClickListener implements View.OnClickListener 
{
	final AlertDialog alertDialog;
	final String[]strData;
	BuyAndLaterClickListener(AlertDialog alertDialog,String[] strData) 
	{
		this.alertDialog=alertDialog;
		this.strData=strData;
	}
	public void onClick(View v) 
	{
		alertDialog.dismiss();
		{
			if (Utilities.isNetworkAvailable(MainActivity.cContext)) 
			{
				CommonMethods.UpdateBuyAndLaterOnServer(4,strData[Constants.SONG_TITILE], 1,MainActivity.cContext);
			} 
			else 
			{
				CommonMethods.UpdateBuyAndLaterOnServer(4,strData[Constants.SONG_TITILE], 0,MainActivity.cContext);
			}
		}
	}
}
