/*
 * Loads an AppLovin native ad only when serverData.Native is "applovin" and leaves the layout
 * untouched otherwise.
 */
package com.tellator.school_tips.networksAds;

import android.app.Activity;

import com.tellator.school_tips.JSON_URL;

public class AdsNativeTwo {
    private final Activity activity;
    private final Max max;

    public AdsNativeTwo(Activity activity) {
        this.activity = activity;
        max = new Max();
    }

    public void loadNative() {
        if ("applovin".equals(JSON_URL.serverData.Native)) {
            max.loadApplovinNative(activity);
        }
    }
}
