// Stand-in for AppLovin's SDK: a loaded ad of its own SDK.
package com.applovin.sdk;

/**
 * No methods here; AppLovin's AppLovinAd has getters such as getSize.
 */
public interface AppLovinAd {
}
