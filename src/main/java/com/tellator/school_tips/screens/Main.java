/*
 * Home screen, driven by the configuration the splash screen loaded. A suspended app gets only a
 * non-cancelable dialog whose button opens the update target. Otherwise ads load, a full-screen
 * intro dialog covers the screen for 3 seconds, and the start button shows a loading dialog, waits
 * 2 seconds and shows an interstitial; the interstitial listener calls navigate, which opens
 * RecyclerList. The "ironsource" interstitial is built again on every onResume, while other
 * providers load once in initialize. Back can open a rate-or-exit dialog when the server enables
 * it.
 */
package com.tellator.school_tips.screens;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.tellator.school_tips.JSON_URL;
import com.tellator.school_tips.R;
import com.tellator.school_tips.appTools.WifiChecker;
import com.tellator.school_tips.networksAds.AdsBanner;
import com.tellator.school_tips.networksAds.AdsFull;
import com.tellator.school_tips.networksAds.AdsNativeTwo;

public class Main extends AppCompatActivity {

    /**
     * Bound in initialize, so they stay null on a suspended app.
     */
    private CardView startBtn, rateBtn;
    /**
     * Built in loadInter or onResume depending on provider; its listener is the only path to
     * navigate.
     */
    private AdsFull adsFull;
    /**
     * Built once, shown by showInter, and dismissed by navigate or when there is no network.
     */
    private Dialog loadingDialog;

    private AdsBanner adsBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        // On a suspended app no ads load and no buttons are wired, so only the dialog is usable.
        if (JSON_URL.serverData.is_app_suspended) {
            suspendedDialog();
        } else {
            initialize();
        }
    }


    private void initialize() {

        // The loading dialog is built before the buttons are wired, so showInter always finds it.
        loadNative();
        loadInter();
        loadBanner();

        startViewDialog();
        loadingDialog();

        startBtn = findViewById(R.id.start);
        rateBtn = findViewById(R.id.rateBtn);

        initializeButtons();
    }

    /**
     * Not cancelable, so the user cannot dismiss it while the ad is pending; the transparent
     * window lets the layout's own background show.
     */
    private void loadingDialog() {

        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.waiting);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current window attributes so only width, height and gravity change.
        layoutParams.copyFrom(loadingDialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setAttributes(layoutParams);
    }

    private void startViewDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.main_start);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(layoutParams);

        // After 3000 ms the scv view is revealed and the intro closes; being non-cancelable, the
        // intro blocks input until then.
        new Handler().postDelayed(() -> {
            findViewById(R.id.scv).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.animationView).setVisibility(View.GONE);
            dialog.dismiss();
        }, 3000);

        dialog.show();
    }

    private void initializeButtons() {
        startBtn.setOnClickListener(view -> showInter());
        rateBtn.setOnClickListener(view -> rate());
    }

    private void rate() {
        try {
            // Tries the store app through the market scheme first; ActivityNotFoundException means
            // none can handle it, so the web store page opens instead.
            startActivity(rateIntentForUrl("market://details"));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
        }
    }

    private Intent rateIntentForUrl(String url) {
        // Appends "?id=" and this app's package name to the given base.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s",
                url, getPackageName())));
        // NO_HISTORY keeps the store out of this task's back stack; NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        intent.addFlags(flags);
        return intent;
    }

    private void showInter() {
        loadingDialog.show();

        // After 2000 ms with the loading dialog up: with network the interstitial shows and its
        // listener navigates; without network the dialog closes and the user stays here.
        new Handler().postDelayed(() -> {
            WifiChecker wifiChecker = new WifiChecker(this);
            if (wifiChecker.isNetworkAvailable()) adsFull.showInterstitial();
            else {
                wifiChecker.showNoInternetDialog();
                loadingDialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Cancelable, so tapping outside just keeps the user on the home screen.
     */
    private void exitRatingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rate);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setAttributes(layoutParams);

        // Calls super.onBackPressed directly, skipping this class's override so the dialog does
        // not reopen.
        dialog.findViewById(R.id.exitBtn).setOnClickListener(view -> {
            dialog.dismiss();
            super.onBackPressed();
        });

        // Rating closes the dialog but leaves the app open.
        dialog.findViewById(R.id.rateBtn).setOnClickListener(view -> {
            rate();
            dialog.dismiss();
        });
        dialog.show();
    }

    // Shown when the server marks the app as suspended
    private void suspendedDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the update button is the only action offered.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_suspended_view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(layoutParams);

        ((TextView) dialog.findViewById(R.id.title)).setText(JSON_URL.serverData.update_title);
        ((TextView) dialog.findViewById(R.id.msg)).setText(JSON_URL.serverData.update_message);

        dialog.findViewById(R.id.btn_update).setOnClickListener(view -> update());

        dialog.show();
    }

    private void update() {
        String app_id = JSON_URL.serverData.update_URL;
        if (app_id.contains("https://")) startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(app_id)));
        else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_id)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_id)));
            }
        }
    }

    /**
     * Starts the list screen, releases an "ironsource" banner, and keeps the loading dialog up
     * 1000 ms longer so it covers the transition.
     */
    private void navigate() {
        startActivity(new Intent(this, RecyclerList.class));
        destroyBanner();
        new Handler().postDelayed(() -> loadingDialog.dismiss(), 1000);
    }

    private void loadInter() {
        // Non-"ironsource" interstitials load once here; the "ironsource" one is handled in
        // onResume.
        if (!JSON_URL.serverData.Interstitial.equals("ironsource")) {
            adsFull = new AdsFull(this);
            adsFull.setOnInterListener(() -> {
                navigate();
            });
            adsFull.loadInter();
        }
    }

    private void loadNative() {
        new AdsNativeTwo(this).loadNative();
    }

    private void loadBanner() {
        adsBanner = new AdsBanner(this, this);
        adsBanner.loadBanner();
    }

    private void destroyBanner() {
        if (JSON_URL.serverData.Banner.equals("ironsource")) {
            adsBanner.iron.destroyIronSource();
        }
    }

    @Override
    public void onBackPressed() {
        // Controlled by the server flag show_rating_exit_dialog; without it back behaves normally.
        if (JSON_URL.serverData.show_rating_exit_dialog) exitRatingDialog();
        else
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from RecyclerList, so a fresh AdsFull
        // replaces the previous one each time.
        if (JSON_URL.serverData.Interstitial.equals("ironsource")) {
            adsFull = new AdsFull(this);
            adsFull.setOnInterListener(() -> {
                navigate();
            });
            adsFull.loadInter();
        }
    }
}
