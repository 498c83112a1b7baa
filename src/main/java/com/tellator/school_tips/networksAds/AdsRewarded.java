/*
 * Drives rewarded ads on the network named by serverData.Rewarded and reports results through a
 * single RewardedListener. Callers set the listener, call loadRewarded, and later call
 * showRewarded. The show step first checks connectivity, then asks the network wrapper to show.
 * Wrapper callbacks update rewardedState and forward completion, close or failure. After a close,
 * the IronSource and AppLovin paths reload automatically, so the next show can find an ad.
 */
package com.tellator.school_tips.networksAds;

import android.app.Activity;
import android.content.Context;

import com.tellator.school_tips.JSON_URL;
import com.tellator.school_tips.appTools.WifiChecker;

public class AdsRewarded {
    private final Context context;
    private final Activity activity;

    private final Iron iron;
    private final Max max;
    public final Unity unity;

    public int rewardedState; //0 finished, 1 not ready, 2 failed

    public AdsRewarded(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        iron = new Iron();
        max = new Max();
        unity = new Unity();

    }

    public void loadIronSourceRewarded() {
        iron.loadRewarded(activity);
    }


    public void loadApplovinRewarded() {


        // The flag picks one of Max's two load paths; showApplovinRewarded must branch on the same
        // flag.
        if (JSON_URL.serverData.max) {

            max.loadRewarded(activity);
        } else {
            max.loadSdkRewarded(activity);
        }

    }

    public void loadUnityRewarded() {
        unity.loadRewarded();
    }

    public void showIronSourceRewarded() {
        // If the video is not available, failure is reported at once but rewardedState keeps its
        // current value (1 after loadRewarded). The listener is still attached afterwards for
        // later callbacks.
        if (!iron.showRewarded()) mRewardedListener.onRewardedFailed();

        // Iron reads its listener field when each SDK callback fires, so this replacement takes
        // effect for events after this point.
        iron.setOnAdListener(new Iron.OnAdListener() {
            @Override
            public void onAdCompleted() {
                rewardedState = 0;
                mRewardedListener.onRewardedCompleted();
            }

            @Override
            public void onAdClosed() {
                // Reloads right after a close, so a second showRewarded has a fresh ad to show.
                loadIronSourceRewarded();
                mRewardedListener.onAdClosed();
            }

            @Override
            public void onAdFailed() {
                rewardedState = 2;
                mRewardedListener.onRewardedFailed();

            }
        });


    }

    public void showApplovinRewarded() {
        if (JSON_URL.serverData.max) {
            if (!max.showRewarded()) mRewardedListener.onRewardedFailed();

        } else {
            // The SDK show path takes the activity, unlike the Max-mediated path.
            if (!max.showSdkRewarded(activity)) mRewardedListener.onRewardedFailed();
        }

        max.setOnAdListener(new Max.OnAdListener() {
            @Override
            public void onAdComplete() {
                rewardedState = 0;
                mRewardedListener.onRewardedCompleted();
            }

            @Override
            public void onAdClosed() {
                loadApplovinRewarded();
                mRewardedListener.onAdClosed();

            }

            @Override
            public void onAdFailed() {
                rewardedState = 2;
                mRewardedListener.onRewardedFailed();

            }
        });

    }

    public void showUnityRewarded() {
        if (!unity.showRewarded(activity)) mRewardedListener.onRewardedFailed();

        unity.setOnAdListener(new Unity.OnAdListener() {
            @Override
            public void onAdCompleted() {
                rewardedState = 0;
                mRewardedListener.onRewardedCompleted();
            }

            @Override
            public void onAdClose() {
                // Unlike the other two networks, a Unity close does not trigger a reload; the
                // caller must call loadRewarded again.
                mRewardedListener.onAdClosed();
            }

            @Override
            public void onAdFailed() {
                rewardedState = 2;
                mRewardedListener.onRewardedFailed();

            }
        });


    }

    public interface RewardedListener {
        void onRewardedCompleted();

        void onAdClosed();

        void onRewardedFailed();
    }


    /**
     * Every callback path dereferences it, so it must be set before showRewarded is called.
     */
    private RewardedListener mRewardedListener;

    public void setRewardedListener(RewardedListener rewardedListener) {
        mRewardedListener = rewardedListener;
    }


    public void loadRewarded() {
        // Marks "not ready" before any load starts, even when the network name matches no case and
        // nothing loads.
        rewardedState = 1;
        switch (JSON_URL.serverData.Rewarded) {
            case "ironsource" -> {
                loadIronSourceRewarded();

            }
            case "unity" -> {
                loadUnityRewarded();

            }
            case "applovin" -> {
                loadApplovinRewarded();

            }

        }


    }

    public void showRewarded() {
        // Offline, the dialog is shown and no listener callback fires, so the caller gets no
        // failure event.
        WifiChecker wifiChecker = new WifiChecker(context);

        if (!wifiChecker.isNetworkAvailable()) {
            wifiChecker.showNoInternetDialog();
            return;
        }
        switch (JSON_URL.serverData.Rewarded) {
            case "ironsource" -> {
                showIronSourceRewarded();
            }
            case "unity" -> {
                showUnityRewarded();

            }
            case "applovin" -> {
                showApplovinRewarded();
            }
            // Unknown network names fail immediately instead of leaving the caller waiting.
            default -> mRewardedListener.onRewardedFailed();
        }
    }
}
