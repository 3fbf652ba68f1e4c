/*
 * Shows a blocking "Closing the app" dialog, tries to load and show one interstitial ad, then
 * finishes the activity. onCreate sets up the ad through ConfigureAd. If ads are disabled,
 * interstitial stays null and the close is scheduled at once. The listener shows the ad once it
 * loads. A failed load or a closed ad both lead to WaitToCloseApp, which dismisses the dialog and
 * finishes three seconds later. The two flags control showing, so the ad reloaded after the first
 * close is not shown again.
 */
package com.cyrenia.bollywood_beauties;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LoadExitInter_Ad extends Activity
{
    ProgressBar progrBar;
    ProgressDialog progress;
    ProgressDialog progressDialog ;

    public boolean bFirstAdClosed = false, bExitAdShown = false;

    InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_inter_ad);
        progressDialog = ProgressDialog.show(this, null,"Closing the app....", true, false);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        ConfigureAd(LoadExitInter_Ad.this);
        if (interstitial != null)
            interstitial.loadAd(Constants.adRequestInterstitial);
        else
            WaitToCloseApp();
    }

    /**
     * Every exit path ends here. Each call posts its own delayed dismiss-and-finish on a Handler
     * bound to the calling thread, so the caller's thread needs a Looper.
     */
    private void WaitToCloseApp(){
        // Make a delay of 3 sec and close the application
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                finish(); // This will close this app
            }
        },3000);
    }

    /**
     * Stores the shared ad request in Constants.adRequestInterstitial, which onCreate then loads.
     * When Constants.bisAdEnabled is false, nothing is created and interstitial stays null.
     */
    public  void  ConfigureAd(final LoadExitInter_Ad loadExitInter_ad)
    {
        if(Constants.bisAdEnabled)
        {
            interstitial = new InterstitialAd(loadExitInter_ad);
            interstitial.setAdUnitId(Constants.AdSense_Id_INTERSTITIAL);
            Constants.adRequestInterstitial = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("72D212DB078E9149E8A673701D65D002")
                    .build();
            // Show the interstitial once loaded, close the app after it is dismissed or fails to load
            interstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    // This shows the first loaded ad. After the first close, bFirstAdClosed is
                    // true, so the reload below never reaches show.
                    if(!bExitAdShown && !bFirstAdClosed)
                    {
                        interstitial.show();
                    }
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    WaitToCloseApp();
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdClosed() {

                    if(!bExitAdShown)
                    {
                        // The same shared request is loaded again, and the flag is set so that
                        // onAdLoaded skips showing the result.
                        interstitial.loadAd(Constants.adRequestInterstitial);
                        bFirstAdClosed = true;
                    }
                    super.onAdClosed();

                    WaitToCloseApp();
                }
            });

        }
    }




    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity at once. The scheduled close still runs
        // afterwards and dismisses the dialog.
        super.onBackPressed();
        WaitToCloseApp();
    }
}
