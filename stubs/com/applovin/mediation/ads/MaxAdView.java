// Stand-in for AppLovin MAX: a banner, which loads as an empty view.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    /**
     * Does nothing here; MAX loads and shows a banner ad.
     */
    public void loadAd() {
    }
}
