/*
 * Loads and shows an interstitial on the network named by serverData.Interstitial, then reports
 * the end through a single OnInterListener. Callers set the listener, call loadInter, and later
 * call showInterstitial. Every path of showInterstitial ends in onInterDismissed: the ad closes,
 * the network is not ready, or the name is unknown. The caller can therefore always continue its
 * flow from that single callback.
 */
package com.tellator.school_tips.networksAds;

import android.app.Activity;

import com.tellator.school_tips.JSON_URL;

public class AdsFull {

    private final Activity activity;

    private final Iron iron;
    private final Max max;
    public final Unity unity;

    public AdsFull(Activity activity) {
        this.activity = activity;
        iron = new Iron();
        max = new Max();
        unity = new Unity();

    }


    /**
     * The wrapper listener is attached before loading, so the SDK close callback routes to
     * onInterDismissed. Load failures are ignored here, and a later show then reports not ready.
     */
    public void loadIronSourceInter() {
        iron.setOnAdListener(new Iron.OnAdListener() {
            @Override
            public void onAdCompleted() {

            }

            @Override
            public void onAdClosed() {
                mOnInterListener.onInterDismissed();
            }

            @Override
            public void onAdFailed() {

            }
        });
        iron.loadInterstitial(activity);
    }

    public void loadApplovinInter() {
        max.setOnAdListener(new Max.OnAdListener() {
            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdClosed() {
                mOnInterListener.onInterDismissed();
            }

            @Override
            public void onAdFailed() {

            }
        });
        // The same max flag must select the matching show path in showApplovinInter, or the show
        // checks an ad that was never loaded.
        if (JSON_URL.serverData.max) {
            max.loadInterstitial(activity);
        } else {
            max.loadSdkInterstitial(activity);
        }
    }

    public void loadUnityInter() {
        unity.setOnAdListener(new Unity.OnAdListener() {
            @Override
            public void onAdCompleted() {

            }

            @Override
            public void onAdClose() {
                mOnInterListener.onInterDismissed();

            }

            @Override
            public void onAdFailed() {

            }
        });
        unity.loadInterstitial();
    }

    public void showIronSourceInter() {
        // Not ready counts as dismissed, so the caller moves on at once. An IronSource show
        // failure also arrives as onAdClosed and ends the same way.
        if (!iron.showInterstitial()) mOnInterListener.onInterDismissed();

    }

    public void showApplovinInter() {
        if (JSON_URL.serverData.max) {
            if (!max.showInterstitial()) mOnInterListener.onInterDismissed();

        } else {
            if (!max.showSdkInterstitial()) mOnInterListener.onInterDismissed();
        }
    }

    public void showUnityInter() {
        if (!unity.showInterstitial(activity)) mOnInterListener.onInterDismissed();


    }

    public interface OnInterListener {
        void onInterDismissed();
    }

    /**
     * Must be set before showInterstitial or any close callback, otherwise calling it throws
     * NullPointerException.
     */
    private OnInterListener mOnInterListener;

    public void setOnInterListener(OnInterListener onInterListener) {
        mOnInterListener = onInterListener;
    }

    /**
     * Unknown names load nothing; showInterstitial then takes its default branch and dismisses
     * immediately.
     */
    public void loadInter() {
        switch (JSON_URL.serverData.Interstitial) {
            case "ironsource" -> {
                loadIronSourceInter();
            }
            case "unity" -> {
                loadUnityInter();

            }
            case "applovin" -> {
                loadApplovinInter();
            }

        }
    }

    public void showInterstitial() {
        switch (JSON_URL.serverData.Interstitial) {
            case "ironsource" -> {
                showIronSourceInter();
            }
            case "unity" -> {
                showUnityInter();

            }
            case "applovin" -> {
                showApplovinInter();
            }

            default -> mOnInterListener.onInterDismissed();
        }
    }
}
