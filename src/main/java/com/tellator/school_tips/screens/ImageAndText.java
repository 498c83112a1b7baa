/*
 * Shows one guide from the shared server data, chosen by the "position" extra: its title, two HTML
 * text blocks and an image loaded with Glide, with a Lottie animation shown until the image is
 * ready. Banner and native ads are loaded on every open, whether or not extras arrived. On back,
 * the "result" extra it was started with is handed back unchanged with RESULT_OK, and the banner
 * is torn down first when the banner provider is "ironsource".
 */
package com.tellator.school_tips.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tellator.school_tips.JSON_URL;
import com.tellator.school_tips.R;
import com.tellator.school_tips.networksAds.AdsBanner;
import com.tellator.school_tips.networksAds.AdsNative;

public class ImageAndText extends AppCompatActivity {

    /**
     * Copied from the "result" extra and returned as-is on back; stays 0 when the activity is
     * opened without extras.
     */
    private int result;
    /**
     * Kept as a field so destroyBanner can reach the banner's iron member on back.
     */
    private AdsBanner adsBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.text_image);

        TextView title = findViewById(R.id.title);
        ImageView imageView = findViewById(R.id.image);
        TextView textOne = findViewById(R.id.text);
        TextView textTwo = findViewById(R.id.textTwo);

        Bundle extras = getIntent().getExtras();

        LottieAnimationView lottieAnimationView = findViewById(R.id.animationView);
        // Without extras the views keep their layout defaults and the animation never hides, but
        // ads still load below.
        if (extras != null) {
            // getInt gives 0 when a key is absent, so a missing position shows the first entry;
            // the index counts ad placeholder items inserted into guides by the splash screen.
            int position = extras.getInt("position");
            result = extras.getInt("result");

            title.setText(JSON_URL.serverData.guides.get(position).getTitle());
            // The two-argument Html.fromHtml exists from API 24 (flag 0 is legacy mode); older
            // devices fall back to the deprecated one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textOne.setText(Html.fromHtml(JSON_URL.serverData.guides.get(position).getText(), 0));
                textTwo.setText(Html.fromHtml(JSON_URL.serverData.guides.get(position).getText_two(), 0));
            } else {
                textOne.setText(Html.fromHtml(JSON_URL.serverData.guides.get(position).getText()));
                textTwo.setText(Html.fromHtml(JSON_URL.serverData.guides.get(position).getText_two()));
            }

            // thumbnail(0.25f) first shows a copy at a quarter of the full size while the full
            // image loads.
            Glide.with(this).load(JSON_URL.serverData.guides.get(position).getImage())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide finish its usual failure handling; the
                            // animation stays visible when loading fails.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Only a successful load hides the animation; returning false still
                            // lets Glide set the drawable on imageView.
                            lottieAnimationView.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .thumbnail(0.25f)
                    .into(imageView);
        }

        loadBanner();
        loadNative();


    }

    private void loadNative(){
        new AdsNative(this).loadNative();
    }

    private void loadBanner() {
        adsBanner = new AdsBanner(this, this);
        adsBanner.loadBanner();
    }

    private void destroyBanner() {
        // Only the "ironsource" banner is explicitly destroyed; other providers get no teardown
        // here.
        if (JSON_URL.serverData.Banner.equals("ironsource")) {
            adsBanner.iron.destroyIronSource();
        }
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", result);
        setResult(Activity.RESULT_OK, returnIntent);
        // Runs before finish so the banner is released while the activity is still alive.
        destroyBanner();
        finish();
    }
}
