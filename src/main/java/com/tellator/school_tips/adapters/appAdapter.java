/*
 * Shows the list held in JSON_URL.serverData.guides as a RecyclerView with three kinds of row:
 * plain items with a title and image, locked items, and native ad slots. getItemViewType picks the
 * kind from each item's flags. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it, loading images with Glide and, for ad rows, an AppLovin native ad.
 * Both item holders report taps through the listener given to setClickListener. serverData must be
 * set before the list is laid out, because every count and bind reads it directly.
 */
package com.tellator.school_tips.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tellator.school_tips.JSON_URL;
import com.tellator.school_tips.R;
import com.tellator.school_tips.row.Item;

public class appAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Stays null until setClickListener is called; taps on rows are ignored while it is null.
     */
    private ItemClickListener clickListener;
    private final Context context;
    /**
     * Used as the host for AppLovin native ad views and loaders, while context serves inflation
     * and Glide.
     */
    private final Activity activity;

    public appAdapter(Context context, Activity activity) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The native flag is tested first, so an item flagged both native and locked becomes an ad
        // row (type 3), not a locked row.
        if (JSON_URL.serverData.guides.get(position).isNative()) {
            return 3;
        } else if (JSON_URL.serverData.guides.get(position).isLocked()) {
            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // These numbers must match the ones returned by getItemViewType; any type other than 3 or
        // 2 gets the plain row layout.
        if (viewType == 3) {
            view = inflater.inflate(R.layout.row_ad, parent, false);
            return new NativeAdViewHolder(view);
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.row_vip, parent, false);
            return new LockedItemViewHolder(view);
        }
        view = inflater.inflate(R.layout.row_main, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = JSON_URL.serverData.guides.get(position);
        // The conditions mirror getItemViewType's order, so each cast below matches the holder
        // that was created for that position's type.
        if (!item.isNative() && !item.isLocked()) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.itemTitle.setText(item.getTitle());
            // thumbnail(0.25f) first shows the same image at a quarter of its size while the full
            // image loads.
            Glide.with(context).load(item.getImage()).thumbnail(0.25f).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure itself; the loading animation
                    // stays visible.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The loading animation is hidden once the image arrives; returning false
                    // still lets Glide put the drawable into the ImageView.
                    itemViewHolder.animationView.setVisibility(View.GONE);
                    return false;
                }
            }).into(itemViewHolder.itemImage);

        } else if (item.isLocked() && !item.isNative()) {
            LockedItemViewHolder lockedItemViewHolder = (LockedItemViewHolder) holder;
            lockedItemViewHolder.itemTitle.setText(item.getTitle());
            // Locked rows have no loading animation, so no listener is attached.
            Glide.with(context).load(item.getImage()).thumbnail(0.25f).into(lockedItemViewHolder.itemImage);
        } else {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            // For any other network name only the placeholder is hidden, and the row shows no ad.
            if (JSON_URL.serverData.Native.equals(JSON_URL.applovin)) {
                loadApplovinNative(nativeAdViewHolder);
            } else {
                nativeAdViewHolder.nativeTempView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on every call, so it always reflects that list's
        // current size.
        return JSON_URL.serverData.guides.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class LockedItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView itemImage;
        TextView itemTitle;

        LockedItemViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.mainImage);
            itemTitle = itemView.findViewById(R.id.mainText);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is
                // being removed, and that value is passed on unchanged.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView itemImage;
        TextView itemTitle;
        LottieAnimationView animationView;

        ItemViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.mainImage);
            itemTitle = itemView.findViewById(R.id.mainText);
            animationView = itemView.findViewById(R.id.animationView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // Same click handling as locked rows, so the listener must tell the two apart by
                // position.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * The holder keeps its loader and its last loaded ad, so both survive when RecyclerView
     * rebinds the same row view.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout nativeTempView;
        FrameLayout nativeAdLayout;
        RelativeLayout adBackground;
        MaxNativeAdLoader nativeAdLoader;
        MaxAd nativeAdApplovin;

        NativeAdViewHolder(View itemView) {
            super(itemView);
            nativeTempView = itemView.findViewById(R.id.native_ad_temp);
            adBackground = itemView.findViewById(R.id.adBackground);
            nativeAdLayout = itemView.findViewById(R.id.applovin_native_layout);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Each bind builds a new view and starts a fresh request with the row's own loader, so a
     * recycled ad row loads a new ad every time it is bound.
     */
    private void loadApplovinNative(NativeAdViewHolder nativeAdViewHolder) {
        final FrameLayout nativeAdLayout = nativeAdViewHolder.nativeAdLayout;

        MaxNativeAdViewBinder maxNativeAdViewBinder = new MaxNativeAdViewBinder.Builder(R.layout.max_native)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        MaxNativeAdView nativeAdView = new MaxNativeAdView(maxNativeAdViewBinder, activity);
        // The loader is built once per holder with the ad unit id from server data, and later
        // binds of that row reuse it.
        if (nativeAdViewHolder.nativeAdLoader == null)
            nativeAdViewHolder.nativeAdLoader = new MaxNativeAdLoader(JSON_URL.serverData.applovin_native_id, activity);
        MaxNativeAdLoader nativeAdLoader = nativeAdViewHolder.nativeAdLoader;
        nativeAdLoader.loadAd(nativeAdView);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, @NonNull MaxAd ad) {
                super.onNativeAdLoaded(maxNativeAdView, ad);
                // Release the native ad that this row showed before keeping the new one
                if (nativeAdViewHolder.nativeAdApplovin != null) {
                    nativeAdLoader.destroy(nativeAdViewHolder.nativeAdApplovin);
                }
                nativeAdViewHolder.nativeAdApplovin = ad;
                // Any ad view added by an earlier load is cleared first, so the frame holds only
                // the newest ad.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(nativeAdView);
                nativeAdLayout.setVisibility(View.VISIBLE);
                nativeAdViewHolder.adBackground.setVisibility(View.VISIBLE);
                // The placeholder is hidden only after a successful load; until then it stays
                // visible.
                nativeAdViewHolder.nativeTempView.setVisibility(View.GONE);
            }

            @Override
            public void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
            }

            @Override
            public void onNativeAdClicked(@NonNull MaxAd ad) {
            }
        });
    }
}
