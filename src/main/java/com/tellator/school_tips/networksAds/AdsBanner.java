/*
 * Starts a banner ad on the network named by serverData.Banner, using network wrapper objects
 * created once per instance.
 */
package com.tellator.school_tips.networksAds;

import android.app.Activity;
import android.content.Context;

import com.tellator.school_tips.JSON_URL;

public class AdsBanner {
    private final Context context;
    private final Activity activity;

    /**
     * Public, so a holder can later reach destroyIronSource for the banner this wrapper created.
     */
    public final Iron iron;
    private final Max max;
    public final Unity unity;

    public AdsBanner(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        iron = new Iron();
        max = new Max();
        unity = new Unity();
    }

    public void loadBanner() {
        // Unmatched names do nothing because there is no default branch.
        switch (JSON_URL.serverData.Banner) {
            case "ironsource" -> {
                iron.loadIronSourceBanner(activity);
            }
            case "unity" -> {
                unity.loadUnityBanner(activity);

            }
            case "applovin" -> {
                max.loadApplovinBanner(activity);
            }

        }
    }


}
