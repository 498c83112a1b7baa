// Stand-in for AppLovin MAX: a full-screen ad of one ad unit. A load makes it ready (an empty ad
// unit id fails to load); showing it reports displayed, then hidden, and it is no longer ready.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Any non-empty id loads at once here; MAX requests an ad from its network, which can
        // fail.
        AppLovinSdk.later(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, () -> "invalid ad unit id");
            } else {
                ad = new MaxAd() {
                };
                listener.onAdLoaded(ad);
            }
        });
    }

    /** A rewarded ad reports its reward here, between displayed and hidden. */
    void reward(MaxAd ad) {
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        AppLovinSdk.later(() -> {
            if (shown == null) {
                listener.onAdDisplayFailed(null, () -> "no ad is ready");
                return;
            }
            listener.onAdDisplayed(shown);
            reward(shown);
            listener.onAdHidden(shown);
        });
    }
}
