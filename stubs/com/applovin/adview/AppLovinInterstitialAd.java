// Stand-in for AppLovin's SDK: an interstitial of its own SDK reports displayed, then hidden.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener listener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                this.listener = listener;
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
                // Hidden follows displayed at once here; in AppLovin, that happens only when the
                // user closes the ad.
                AppLovinSdk.later(() -> {
                    listener.adDisplayed(ad);
                    listener.adHidden(ad);
                });
            }
        };
    }
}
