// Stand-in for AppLovin MAX: loads a native test ad into the view it is given; a destroyed ad
// leaves its view empty.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        AppLovinSdk.later(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, () -> "invalid ad unit id");
            } else {
                // The view comes back holding only the binder's layout, with no ad content; MAX
                // fills in the ad's assets.
                listener.onNativeAdLoaded(nativeAdView, new NativeAd(nativeAdView));
            }
        });
    }

    public void destroy(MaxAd ad) {
        ((NativeAd) ad).view.removeAllViews();
    }

    private static class NativeAd implements MaxAd {
        final MaxNativeAdView view;

        NativeAd(MaxNativeAdView view) {
            this.view = view;
        }
    }
}
