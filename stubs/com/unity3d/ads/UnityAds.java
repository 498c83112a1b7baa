// Stand-in for Unity Ads (an ad service that can't be had here): only what the app calls. A load
// makes a placement ready (an empty placement id fails); a show of a ready placement starts, then
// completes, and the placement must load again; a show of one that is not ready fails.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    private static final Set<String> loaded = new HashSet<>();

    public enum UnityAdsLoadError {INVALID_ARGUMENT}

    public enum UnityAdsShowError {NOT_READY}

    public enum UnityAdsShowCompletionState {COMPLETED}

    /**
     * Does nothing here, while Unity Ads initializes its SDK with the game id.
     */
    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        later(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "no placement id");
            } else {
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        boolean ready = loaded.remove(placementId);
        later(() -> {
            if (!ready) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "not loaded");
                return;
            }
            listener.onUnityAdsShowStart(placementId);
            // Completion follows the start at once here, while Unity Ads reports it only after the
            // ad has played.
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }

    private static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
