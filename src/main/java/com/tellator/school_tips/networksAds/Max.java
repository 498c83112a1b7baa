/*
 * Shows AppLovin ads in four formats: interstitial, rewarded, banner and native. Interstitials and
 * rewarded ads can go through MAX or through the plain AppLovin SDK. Each load method keeps the ad
 * it creates in a field, and the matching show method checks that field. The show method returns
 * false when nothing is ready, so the caller can decide what to do next. Both paths report to the
 * same OnAdListener: a reward as onAdComplete, a hidden ad as onAdClosed, and a rewarded display
 * failure as onAdFailed.
 */
package com.tellator.school_tips.networksAds;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.tellator.school_tips.JSON_URL;
import com.tellator.school_tips.R;

import java.util.Map;

/**
 * AppLovin: MAX ads, and AppLovin's own SDK for the full-screen ads when serverData.max is false.
 * The callbacks need setOnAdListener to have been called first.
 */
public class Max {

    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;
    /**
     * Kept by loadSdkInterstitial because showSdkInterstitial takes no activity but needs one to
     * build its dialog.
     */
    private Activity activity;
    /**
     * Filled asynchronously by the load listener and cleared after a show; null means there is
     * nothing to show.
     */
    private AppLovinAd sdkInterstitialAd;
    private AppLovinIncentivizedInterstitial sdkRewardedAd;

    /**
     * Each call builds a fresh MaxInterstitialAd and replaces the previous one, so only the latest
     * load can be shown. The non-rewarded listener turns display failures into onAdClosed.
     */
    public void loadInterstitial(Activity activity) {
        interstitialAd = new MaxInterstitialAd(JSON_URL.serverData.applovin_interstitial_id, activity);
        interstitialAd.setListener(maxListener(false));
        interstitialAd.loadAd();
    }

    /**
     * Returns false, without starting a new load, when no ad exists or the ad has not finished
     * loading; reloading is left to the caller.
     */
    public boolean showInterstitial() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Follows the same pattern with the rewarded unit; maxListener(true) turns display failures
     * into onAdFailed.
     */
    public void loadRewarded(Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(JSON_URL.serverData.applovin_rewarded_id, activity);
        rewardedAd.setListener(maxListener(true));
        rewardedAd.loadAd();
    }

    public boolean showRewarded() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
            return true;
        } else {
            return false;
        }
    }

    /**
     * A display failure is reported as a close for an interstitial, so AdsFull still dismisses,
     * and as a failure for a rewarded ad.
     */
    private MaxRewardedAdListener maxListener(boolean rewarded) {
        // One listener type serves both formats, and an interstitial never triggers
        // onUserRewarded. Load results are dropped, because readiness is checked later through
        // isReady.
        return new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // A watched rewarded ad produces both this call and a later onAdHidden, so the
                // listener sees a reward and then a close.
                mOnAdListener.onAdComplete();
            }

            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (rewarded) mOnAdListener.onAdFailed();
                else mOnAdListener.onAdClosed();
            }
        };
    }

    //APPLOVIN SDK, without MAX
    public void loadSdkInterstitial(Activity activity) {
        // Stored before the asynchronous load so the later show can build its dialog on this
        // activity.
        this.activity = activity;
        AppLovinSdk.getInstance(activity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                // Until this runs, showSdkInterstitial returns false; a failed load leaves the
                // field as it was.
                sdkInterstitialAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });
    }

    public boolean showSdkInterstitial() {
        if (sdkInterstitialAd == null) return false;
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
        dialog.setAdDisplayListener(displayListener());
        dialog.showAndRender(sdkInterstitialAd);
        // Cleared after showing so an ad is shown only once; the next show returns false until a
        // new ad is received.
        sdkInterstitialAd = null;
        return true;
    }

    public void loadSdkRewarded(Activity activity) {
        // A new object is created per load. preload gets no listener, so readiness is only known
        // through isAdReadyToDisplay at show time.
        sdkRewardedAd = AppLovinIncentivizedInterstitial.create(activity);
        sdkRewardedAd.preload(null);
    }

    public boolean showSdkRewarded(Activity activity) {
        if (sdkRewardedAd == null || !sdkRewardedAd.isAdReadyToDisplay()) return false;
        // Only userRewardVerified grants the reward. Over-quota, rejected and failed-validation
        // results stay silent, but the close still arrives through displayListener's adHidden.
        sdkRewardedAd.show(activity, new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
                mOnAdListener.onAdComplete();
            }

            @Override
            public void userOverQuota(AppLovinAd ad, Map<String, String> response) {

            }

            @Override
            public void userRewardRejected(AppLovinAd ad, Map<String, String> response) {

            }

            @Override
            public void validationRequestFailed(AppLovinAd ad, int errorCode) {

            }
        }, null, displayListener());
        return true;
    }

    /**
     * Shared by both AppLovin SDK formats; only the hide is forwarded, as onAdClosed.
     */
    private AppLovinAdDisplayListener displayListener() {
        return new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {

            }

            @Override
            public void adHidden(AppLovinAd ad) {
                mOnAdListener.onAdClosed();
            }
        };
    }

    public interface OnAdListener {
        void onAdComplete();

        void onAdClosed();

        void onAdFailed();
    }


    /**
     * Stays null until setOnAdListener runs, and every callback above dereferences it.
     */
    private OnAdListener mOnAdListener;

    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }


    //BANNER

    /**
     * The activity layout must contain bannerAd and bannerContainer, as for Iron.
     */
    public void loadApplovinBanner(Activity activity) {
        // The view is added and the container shown before loadAd, so the slot is visible while
        // the ad is loading and even if it never fills.
        RelativeLayout layout = activity.findViewById(R.id.bannerAd);
        MaxAdView adView = new MaxAdView(JSON_URL.serverData.applovin_banner_id, activity);
        activity.findViewById(R.id.bannerContainer).setVisibility(View.VISIBLE);
        layout.addView(adView);
        adView.loadAd();
    }

    //NATIVE

    /**
     * The ad goes into the layout's applovin_native_layout; native_ad_temp, where the layout has
     * one, is hidden once it has loaded.
     */
    public void loadApplovinNative(Activity activity) {
        FrameLayout nativeAdLayout = activity.findViewById(R.id.applovin_native_layout);

        // Maps the view ids of max_native to the ad's title, body, advertiser, icon, media and
        // button, which the SDK fills when the ad loads.
        MaxNativeAdViewBinder maxNativeAdViewBinder = new MaxNativeAdViewBinder.Builder(R.layout.max_native)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        // The view is created before loading and passed to loadAd, so the callback adds this same
        // instance rather than the view it receives.
        MaxNativeAdView nativeAdView = new MaxNativeAdView(maxNativeAdViewBinder, activity);
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(JSON_URL.serverData.applovin_native_id, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
                // The frame is emptied first so a new ad replaces the earlier one instead of
                // stacking on top of it.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(nativeAdView);
                nativeAdLayout.setVisibility(View.VISIBLE);
                View nativeTempView = activity.findViewById(R.id.native_ad_temp);
                if (nativeTempView != null) nativeTempView.setVisibility(View.GONE);
            }
        });
        nativeAdLoader.loadAd(nativeAdView);
    }
}
