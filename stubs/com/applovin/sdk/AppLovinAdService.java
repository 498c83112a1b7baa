// Stand-in for AppLovin's SDK: loads test ads of its own SDK.
package com.applovin.sdk;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Always succeeds here, unlike AppLovin's network load.
        AppLovinSdk.later(() -> listener.adReceived(new AppLovinAd() {
        }));
    }
}
