/*
 * Shows the guide list and sends each tap down one of three paths. A locked row opens the reward
 * dialog. Every Nth tap shows an interstitial, and its close opens the guide. Any other tap opens
 * the guide at once. AdsFull, AdsRewarded and AdsBanner are built in onCreate and report back
 * through the listener methods here, and the position field ties each tap to the later callback
 * that acts on it.
 */
package com.tellator.school_tips.screens;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellator.school_tips.JSON_URL;
import com.tellator.school_tips.R;
import com.tellator.school_tips.adapters.appAdapter;
import com.tellator.school_tips.appTools.SharedData;
import com.tellator.school_tips.networksAds.AdsBanner;
import com.tellator.school_tips.networksAds.AdsFull;
import com.tellator.school_tips.networksAds.AdsRewarded;

/**
 * The guides of JSON_URL.serverData.guides. A plain row opens its guide, every
 * clicks_to_show_inter-th tap behind an interstitial; a locked row is unlocked by a rewarded ad.
 */
public class RecyclerList extends AppCompatActivity implements appAdapter.ItemClickListener, AdsRewarded.RewardedListener {

    private appAdapter adapter;
    private AdsBanner adsBanner;
    private AdsFull adsFull;
    private AdsRewarded adsRewarded;
    private Dialog rewardDialog;
    /**
     * Counts taps on unlocked rows over the activity's life; taps on locked rows never advance it.
     */
    private int clicks;
    // The row last tapped: the guide that the interstitial or the reward opens.
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.receycler_list);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new appAdapter(this, this);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

        loadBanner();
        loadInter();
        loadRewarded();
    }

    @Override
    public void onItemClick(View view, int position) {
        this.position = position;
        // Indexes serverData.guides by adapter position, so the adapter's rows and this list must
        // match one to one.
        if (JSON_URL.serverData.guides.get(position).isLocked()) {
            rewardDialog();
        } else if (++clicks % JSON_URL.serverData.clicks_to_show_inter == 0) {
            adsFull.showInterstitial();
        } else {
            openGuide(position);
        }
    }

    private void openGuide(int position) {
        Intent intent = new Intent(this, ImageAndText.class);
        // The position is also sent under result, the key that onActivityResult reads from the
        // returned data.
        intent.putExtra("position", position);
        intent.putExtra("result", position);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws the row of the guide that was read, so an unlocked guide shows as a plain row.
        if (resultCode == RESULT_OK && data != null) adapter.notifyItemChanged(data.getIntExtra("result", 0));
    }

    private void rewardDialog() {
        // A new dialog is built for each locked tap and kept in the field, so the ad callbacks can
        // dismiss it or hide its spinner.
        rewardDialog = new Dialog(this);
        rewardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rewardDialog.setCancelable(true);
        rewardDialog.setContentView(R.layout.reward);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's own attributes are copied so that only width, height and gravity change.
        // The transparent background lets the layout's own shape show at full width.
        layoutParams.copyFrom(rewardDialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rewardDialog.getWindow().setAttributes(layoutParams);

        rewardDialog.findViewById(R.id.closeRewarded).setOnClickListener(view -> rewardDialog.dismiss());
        rewardDialog.findViewById(R.id.watchAdButton).setOnClickListener(view -> {
            // The spinner stays until onAdClosed dismisses the dialog or onRewardedFailed hides
            // it.
            rewardDialog.findViewById(R.id.loadingRewarded).setVisibility(View.VISIBLE);
            adsRewarded.showRewarded();
        });

        rewardDialog.show();
    }

    @Override
    public void onRewardedCompleted() {
        // The unlock is saved by guide id first and then set in memory, so it survives a restart
        // and the open list sees it now. The guide of the tapped position then opens.
        new SharedData(this).setLocked(JSON_URL.serverData.guides.get(position).getId(), false);
        JSON_URL.serverData.guides.get(position).setLocked(false);
        openGuide(position);
    }

    @Override
    public void onAdClosed() {
        // Dismissed here rather than on reward, so an ad closed without a reward also ends the
        // dialog.
        rewardDialog.dismiss();
        // Unity does not load the next rewarded ad by itself.
        adsRewarded.loadRewarded();
    }

    @Override
    public void onRewardedFailed() {
        // The dialog stays open, so the user can try again or close it.
        rewardDialog.findViewById(R.id.loadingRewarded).setVisibility(View.GONE);
        Toast.makeText(this, R.string.ad_is_not_available, Toast.LENGTH_SHORT).show();
    }

    private void loadRewarded() {
        adsRewarded = new AdsRewarded(this, this);
        adsRewarded.setRewardedListener(this);
        adsRewarded.loadRewarded();
    }

    private void loadInter() {
        adsFull = new AdsFull(this);
        // Once the interstitial closes, the guide of the last tap opens and the next interstitial
        // starts loading.
        adsFull.setOnInterListener(() -> {
            openGuide(position);
            adsFull.loadInter();
        });
        adsFull.loadInter();
    }

    private void loadBanner() {
        adsBanner = new AdsBanner(this, this);
        adsBanner.loadBanner();
    }

    private void destroyBanner() {
        // Only the ironsource banner is torn down here, and only when back is pressed.
        if (JSON_URL.serverData.Banner.equals("ironsource")) {
            adsBanner.iron.destroyIronSource();
        }
    }

    @Override
    public void onBackPressed() {
        destroyBanner();
        super.onBackPressed();
    }
}
