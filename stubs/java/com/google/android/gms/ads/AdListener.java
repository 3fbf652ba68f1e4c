// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener).
// Google Mobile Ads is not served on Maven Central for this build.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
