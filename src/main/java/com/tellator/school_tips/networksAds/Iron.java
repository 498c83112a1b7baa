/*
 * Wraps the static IronSource SDK for interstitial, rewarded video and banner ads. Each load call
 * initialises the SDK for one ad unit with the server-supplied app key and registers a fresh SDK
 * listener. That listener forwards events to this object's single OnAdListener, which is read at
 * callback time. The show methods return whether an ad was ready, so callers can report failure
 * themselves. The banner path adds a layout to the activity's views and keeps it for
 * destroyIronSource.
 */
package com.tellator.school_tips.networksAds;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.tellator.school_tips.JSON_URL;
import com.tellator.school_tips.R;

public class Iron {


    /**
     * Returns false without showing when nothing is loaded; AdsFull then treats the interstitial
     * as dismissed.
     */
    public boolean showInterstitial() {
        if (IronSource.isInterstitialReady()) {
            // The server-supplied interstitial id is passed as the placement name.
            IronSource.showInterstitial(JSON_URL.serverData.ironsource_interstitial_id);
            return true;
        } else {
            return false;
        }
    }

    public void loadInterstitial(Activity activity) {
        // Initialises the SDK for the interstitial unit on every load, before the listener and the
        // load request.
        IronSource.init(activity, JSON_URL.serverData.ironsource_app_key, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // A show failure is reported as a close, so AdsFull continues its flow exactly as
                // after a normal dismissal.
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
        IronSource.loadInterstitial();

    }

    /**
     * Returns false when no rewarded video is available, and AdsRewarded turns that into
     * onRewardedFailed.
     */
    public boolean showRewarded() {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(JSON_URL.serverData.ironsource_rewarded_id);
            return true;
        } else {
            return false;
        }
    }

    public void loadRewarded(Activity activity) {
        // Only initialises the SDK and sets the listener; there is no explicit load call here, so
        // availability is checked later through isRewardedVideoAvailable.
        IronSource.init(activity, JSON_URL.serverData.ironsource_app_key, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {

            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                // The reward grant, not the close, is what maps to onAdCompleted.
                mOnAdListener.onAdCompleted();
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                // Only show failures reach onAdFailed; availability changes are ignored.
                mOnAdListener.onAdFailed();
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }
        });
    }


    public interface OnAdListener {
        void onAdCompleted();

        void onAdClosed();

        void onAdFailed();
    }


    /**
     * Null until setOnAdListener is called, and every forwarding callback dereferences it, so it
     * must be set before any SDK event arrives.
     */
    private OnAdListener mOnAdListener;

    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }


    //BANNER
    private IronSourceBannerLayout ironSourceBannerLayout;

    /**
     * The activity layout must contain a RelativeLayout with id bannerAd and a bannerContainer
     * view; the container is made visible before the banner finishes loading.
     */
    public void loadIronSourceBanner(Activity activity) {
        RelativeLayout layout = activity.findViewById(R.id.bannerAd);
        IronSource.init(activity, JSON_URL.serverData.ironsource_app_key, IronSource.AD_UNIT.BANNER);

        ironSourceBannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
        activity.findViewById(R.id.bannerContainer).setVisibility(View.VISIBLE);
        layout.addView(ironSourceBannerLayout);
        // The banner loads under the placement named by the server-supplied banner id.
        IronSource.loadBanner(ironSourceBannerLayout, JSON_URL.serverData.ironsource_banner_id);

    }

    /**
     * Destroys the layout created by the last loadIronSourceBanner call on this instance, so that
     * call must come first.
     */
    public void destroyIronSource() {
        IronSource.destroyBanner(ironSourceBannerLayout);
    }
}
