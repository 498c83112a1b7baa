// Stand-in for AppLovin's SDK: a rewarded ad of its own SDK, ready after preload and once shown.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(AppLovinSdk.getInstance(context));
    }

    public void preload(AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                if (listener != null) listener.adReceived(received);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (listener != null) listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener videoListener, AppLovinAdDisplayListener displayListener) {
        AppLovinAd shown = ad;
        ad = null;
        if (shown == null) return;
        // Here the reward is always verified, with an empty response, and the ad is hidden at
        // once, unlike AppLovin, which plays the ad and may reject the reward.
        AppLovinSdk.later(() -> {
            displayListener.adDisplayed(shown);
            rewardListener.userRewardVerified(shown, new HashMap<>());
            displayListener.adHidden(shown);
        });
    }
}
