// Stand-in for AppLovin MAX (an ad service that can't be had here): a loaded ad.
package com.applovin.mediation;

/**
 * No methods here; MAX's MaxAd has getters such as getAdUnitId.
 */
public interface MaxAd {
}
