// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView).
// Google Mobile Ads is not served on Maven Central for this build. No network: a banner request
// goes nowhere and the view stays as laid out.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
