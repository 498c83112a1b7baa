/*
 * Fetches the app's JSON configuration with Volley, parses it with Gson into the static
 * JSON_URL.serverData that later screens read, then opens Main. A network check runs before each
 * attempt; no network or a failed request shows the try-again button and an error dialog instead
 * of the animation. On success, ad SDKs are started unless the app is marked suspended, guide lock
 * flags are reconciled with SharedData, and ad placeholder items are spliced into the guide list.
 */
package com.tellator.school_tips.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinSdk;
import com.google.gson.Gson;
import com.tellator.school_tips.JSON_URL;
import com.tellator.school_tips.R;
import com.tellator.school_tips.appTools.ServerData;
import com.tellator.school_tips.appTools.SharedData;
import com.tellator.school_tips.appTools.WifiChecker;
import com.tellator.school_tips.row.Item;
import com.unity3d.ads.UnityAds;

public class LoadSplash extends AppCompatActivity {

    private Button tryAgainButton;
    private LottieAnimationView progressBar;
    /**
     * One checker serves both the first attempt and every retry.
     */
    private WifiChecker wifiChecker;
    /**
     * Created lazily on the first request and reused across retries; stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_splash);

        tryAgainButton = findViewById(R.id.try_again_button);
        progressBar = findViewById(R.id.animationView);

        wifiChecker = new WifiChecker(this);

        if (wifiChecker.isNetworkAvailable()) {
            loadData();
        } else {
            visibilityHandler(true);
            wifiChecker.showErrorDialog();
        }

        // A retry first swaps the button for the animation, then repeats the same network check as
        // the first attempt.
        tryAgainButton.setOnClickListener(view -> {
            visibilityHandler(false);
            if (wifiChecker.isNetworkAvailable()) loadData();
            else {
                visibilityHandler(true);
                wifiChecker.showErrorDialog();
            }
        });
    }

    private void loadData() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, JSON_URL.JSON_URL, null, response -> {
                    // Replaces the shared configuration; String.valueOf turns the JSONObject back
                    // into JSON text for Gson.
                    JSON_URL.serverData = new Gson().fromJson(String.valueOf(response), ServerData.class);
                    // Done only posts the screen change 700 ms ahead, so the two list edits below
                    // finish in this same callback before Main starts.
                    Done();
                    putLockedItems();
                    putNativeItems();
                }, error -> {
                    visibilityHandler(true);
                    wifiChecker.showErrorDialog();
                });

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);
        requestQueue.getCache().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatch threads when the splash goes away, including after it
        // finishes itself.
        if (requestQueue != null) requestQueue.stop();
    }

    /**
     * Exactly one of the two views is visible: true shows the retry button, false shows the
     * loading animation.
     */
    private void visibilityHandler(boolean showTryAgain) {
        if (showTryAgain) {
            tryAgainButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            tryAgainButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void Done() {
        // Ad SDKs start only for a non-suspended app; Main is opened either way and shows its own
        // suspended dialog.
        if (!JSON_URL.serverData.is_app_suspended) {
            // The mediation provider is set on the instance before initializeSdk is called.
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            AppLovinSdk.initializeSdk(this, configuration -> {
            });

            UnityAds.initialize(getApplicationContext(), JSON_URL.serverData.unity_app_id, JSON_URL.serverData.is_unity_test_mode);
        }

        // Waits 700 ms, then opens Main; finish removes the splash from the back stack.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(LoadSplash.this, Main.class));
            finish();
        }, 700);
    }

    /**
     * A guide keeps its server-sent locked flag only while SharedData still reports it locked for
     * its id; otherwise it is unlocked.
     */
    private void putLockedItems() {
        SharedData sharedData = new SharedData(this);
        for (int i = 0; i < JSON_URL.serverData.guides.size(); i++) {
            Item item = JSON_URL.serverData.guides.get(i);
            if (sharedData.getLocked(item.getId())) item.setLocked(item.isLocked());
            else item.setLocked(false);

        }
    }

    /**
     * Inserts ad placeholders (id -1, last flag true) into guides. With 2 or 3 guides one goes at
     * the end, with 4 at index 2; otherwise one after every native_rate guides, so native_rate 3
     * on 10 guides puts them at indices 3 and 7. Lists of 0 or 1 guide, or a native_rate below 1,
     * get none.
     */
    private void putNativeItems() {

        if (JSON_URL.serverData.guides.size() == 2) {

            JSON_URL.serverData.guides.add(new Item(-1, null, null, null, null, false, true));

        } else if (JSON_URL.serverData.guides.size() == 3) {

            JSON_URL.serverData.guides.add(new Item(-1, null, null, null, null, false, true));

        } else if (JSON_URL.serverData.guides.size() == 4) {

            JSON_URL.serverData.guides.add(2, new Item(-1, null, null, null, null, false, true));

        } else {
            int nativeRate = JSON_URL.serverData.native_rate;
            // size() is read again on each pass, so inserted placeholders lengthen the loop and
            // shift later guides along.
            for (int i = 0; i < JSON_URL.serverData.guides.size(); i++) {
                if (nativeRate > 0 && i % (nativeRate + 1) == 0 && i != 0)
                    JSON_URL.serverData.guides.add(i - 1, new Item(-1, null, null, null, null, false, true));
            }
        }

    }

}
