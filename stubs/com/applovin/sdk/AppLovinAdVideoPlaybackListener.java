// Stand-in for AppLovin's SDK: the app passes none.
package com.applovin.sdk;

/**
 * No methods here; AppLovin's has videoPlaybackBegan and videoPlaybackEnded.
 */
public interface AppLovinAdVideoPlaybackListener {
}
