// Stand-in for AppLovin's SDK: the ad sizes the app asks for.
package com.applovin.sdk;

public class AppLovinAdSize {
    /**
     * Only INTERSTITIAL here; AppLovin also defines BANNER and MREC.
     */
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
