/*
 * Loads and shows Unity Ads interstitials and rewarded ads, and places a Unity banner. The load
 * listener sets a ready flag for each format, and the show methods consume that flag. The show
 * listener turns Unity's outcome into the three calls of OnAdListener. Only a rewarded show that
 * ends as COMPLETED earns the reward; any other ending just closes.
 */
package com.tellator.school_tips.networksAds;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.tellator.school_tips.JSON_URL;
import com.tellator.school_tips.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * Unity Ads, on the placements of serverData. A shown ad must be loaded again before the next
 * show. The callbacks need setOnAdListener to have been called first.
 */
public class Unity {

    /**
     * Set only by the load listener and cleared by the matching show, so a second show before a
     * new load returns false. A failed load leaves them false.
     */
    private boolean interstitialLoaded;
    private boolean rewardedLoaded;

    public void loadInterstitial() {
        UnityAds.load(JSON_URL.serverData.unity_interstitial_id, loadListener(false));
    }

    /**
     * A show failure is reported as a close, so AdsFull still dismisses.
     */
    public boolean showInterstitial(Activity activity) {
        if (!interstitialLoaded) return false;
        // Cleared before the show rather than on close, so the placement counts as used even if
        // the show then fails.
        interstitialLoaded = false;
        UnityAds.show(activity, JSON_URL.serverData.unity_interstitial_id, showListener(false));
        return true;
    }

    public void loadRewarded() {
        UnityAds.load(JSON_URL.serverData.unity_rewarded_id, loadListener(true));
    }

    public boolean showRewarded(Activity activity) {
        if (!rewardedLoaded) return false;
        rewardedLoaded = false;
        UnityAds.show(activity, JSON_URL.serverData.unity_rewarded_id, showListener(true));
        return true;
    }

    private IUnityAdsLoadListener loadListener(boolean rewarded) {
        return new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                if (rewarded) rewardedLoaded = true;
                else interstitialLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {

            }
        };
    }

    /**
     * A completed rewarded show reports onAdCompleted, then onAdClose.
     */
    private IUnityAdsShowListener showListener(boolean rewarded) {
        return new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // Rewarded failures go to onAdFailed, so the caller learns that no reward came.
                if (rewarded) mOnAdListener.onAdFailed();
                else mOnAdListener.onAdClose();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {

            }

            @Override
            public void onUnityAdsShowClick(String placementId) {

            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // A SKIPPED rewarded show earns nothing and only closes; for interstitials the
                // state is ignored.
                if (rewarded && state == UnityAds.UnityAdsShowCompletionState.COMPLETED) mOnAdListener.onAdCompleted();
                mOnAdListener.onAdClose();
            }
        };
    }

    public interface OnAdListener {
        void onAdCompleted();

        void onAdClose();

        void onAdFailed();
    }


    private OnAdListener mOnAdListener;

    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }


    //BANNER

    /**
     * The activity layout must contain bannerAd and bannerContainer, as for Iron.
     */
    public void loadUnityBanner(Activity activity) {
        RelativeLayout layout = activity.findViewById(R.id.bannerAd);
        // 320 by 50 is the standard banner size. The container is shown before load, so the slot
        // appears while the banner is still loading.
        BannerView bannerView = new BannerView(activity, JSON_URL.serverData.unity_banner_id, new UnityBannerSize(320, 50));
        activity.findViewById(R.id.bannerContainer).setVisibility(View.VISIBLE);
        layout.addView(bannerView);
        bannerView.load();
    }
}
