/*
 * Loads an AppLovin native ad when serverData.Native is "applovin"; otherwise it hides the
 * activity's native ad placeholder view.
 */
package com.tellator.school_tips.networksAds;

import android.app.Activity;
import android.view.View;

import com.tellator.school_tips.JSON_URL;
import com.tellator.school_tips.R;

public class AdsNative {
    private final Activity activity;
    private final Max max;

    public AdsNative(Activity activity) {
        this.activity = activity;
        max = new Max();
    }

    public void loadNative() {
        // Comparing from the literal side keeps a null Native from throwing.
        if ("applovin".equals(JSON_URL.serverData.Native)) {
            max.loadApplovinNative(activity);
        } else {
            // The activity layout must contain native_ad_temp, or findViewById returns null and
            // this throws.
            activity.findViewById(R.id.native_ad_temp).setVisibility(View.GONE);
        }

    }

}
