/*
 * Click handler for a purchase dialog button. Without a network it only shows the network alert
 * and leaves the dialog open; otherwise it opens the payment screen, reports the song title with
 * code 5 and dismisses the dialog. An exception also dismisses the dialog.
 */
package com.cyrenia.bollywood_beauties;

import android.app.AlertDialog;
import android.view.View;

import com.cyrenia.bollywood_beauties.util.Utilities;

final class PurchaseClickListener implements View.OnClickListener 
{
	final String[] strData;final AlertDialog alertDialog;
	PurchaseClickListener(String[] strData,AlertDialog alertDialog)
	{
		this.strData=strData;this.alertDialog=alertDialog;
	}
	public void onClick(View v) 
	{
		try
		{
		if(!Utilities.isNetworkAvailable(MainActivity.cContext))
		{
			CommonMethods.openNetworkAlert(MainActivity.cContext);
		}
		else
		{
			MainActivity.purchaseSong(strData);
		if (Utilities.isNetworkAvailable(MainActivity.cContext)) 
		{
			CommonMethods.UpdateBuyAndLaterOnServer(5,strData[Constants.SONG_TITILE], 1,MainActivity.cContext);
		} 
		else 
		{
			CommonMethods.UpdateBuyAndLaterOnServer(5,strData[Constants.SONG_TITILE], 0,MainActivity.cContext);
		}
		alertDialog.dismiss();
		}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			alertDialog.dismiss();
		}
		
	}
}
