/*
 * Drives the app through Host with changed config fields and checks what each screen shows. Each
 * test starts from Main or the list, taps rows or buttons, lets app time pass with Host.run, and
 * then inspects views, the latest dialog or the latest toast. The helpers assume that the rows
 * they ask for are laid out and that row 0 opens a guide directly.
 */
package com.tellator.school_tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.tellator.school_tips.appTools.SharedData;
import com.tellator.school_tips.screens.ImageAndText;
import com.tellator.school_tips.screens.RecyclerList;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Banners and native ads on each screen, and the branches the ad classes rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * One Host is shared per test; tests that need several launches create their own.
     */
    private final Host host = new Host();

    private static View row(Activity list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must be on screen.
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Activity openGuide(Host host, Activity list) throws InterruptedException {
        row(list, 0).performClick();
        // 500 ms covers a direct open. With clicks_to_show_inter 5 the first tap gives 1 % 5 = 1,
        // so it never shows an interstitial.
        return host.run(500);
    }

    private static Object banner(Activity screen) {
        // The container must be visible in every case tested here. An empty bannerAd gives null,
        // which is how a removed banner is detected.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bannerContainer).getVisibility());
        ViewGroup bannerAd = screen.findViewById(R.id.bannerAd);
        return bannerAd.getChildCount() == 0 ? null : bannerAd.getChildAt(0);
    }

    @Test
    public void eachScreenShowsTheBannerOfItsNetwork() throws Exception {
        // Each screen loads its own banner from the config: Main with AppLovin, then the list and
        // the guide with Unity.
        assertTrue(banner(new Host().main("Banner", "applovin")) instanceof MaxAdView);
        Activity list = host.list("Banner", "unity", "clicks_to_show_inter", 5);
        assertTrue(banner(list) instanceof BannerView);
        assertTrue(banner(openGuide(host, list)) instanceof BannerView);
    }

    @Test
    public void theIronSourceBannerIsDestroyedWhenAScreenIsLeft() throws Exception {
        Activity main = host.main("Banner", "ironsource", "clicks_to_show_inter", 5);
        assertTrue(banner(main) instanceof IronSourceBannerLayout);
        main.findViewById(R.id.start).performClick();
        Activity list = host.run(4000);
        // Leaving Main emptied its banner slot, while the list got a new IronSource banner.
        assertEquals(null, banner(main));
        assertTrue(banner(list) instanceof IronSourceBannerLayout);
        Activity guide = openGuide(host, list);
        assertTrue(banner(guide) instanceof IronSourceBannerLayout);
        guide.onBackPressed();
        // Back from the guide empties its slot, and the list is on top again once the result has
        // been handed back.
        assertEquals(null, banner(guide));
        assertSame(list, host.run(500));
        list.onBackPressed();
        assertEquals(null, banner(list));
    }

    private static void assertNativeAd(View screen) {
        View frame = screen.findViewById(R.id.applovin_native_layout);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // title_text_view exists only in the inflated max_native layout, so finding it shows that
        // the ad view was added to the frame.
        assertNotNull(frame.findViewById(R.id.title_text_view));
    }

    @Test
    public void applovinNativeAdsFillTheirFrames() throws Exception {
        // native_rate 1: ad rows at 1 and 3, each keeping its own ad.
        Activity main = host.main("clicks_to_show_inter", 5, "native_rate", 1);
        assertNativeAd(main.getWindow().getDecorView());
        main.findViewById(R.id.start).performClick();
        Activity list = host.run(4000);
        assertNativeAd(row(list, 1));
        View adRow = row(list, 3);
        assertNativeAd(adRow);
        // Each ad row hides its own placeholder.
        assertEquals(View.GONE, adRow.findViewById(R.id.native_ad_temp).getVisibility());
        Activity guide = openGuide(host, list);
        assertNativeAd(guide.getWindow().getDecorView());
        assertEquals(View.GONE, guide.findViewById(R.id.native_ad_temp).getVisibility());
    }

    @Test
    public void otherNativeNetworksHideThePlaceholder() throws Exception {
        Activity list = host.list("Native", "unity", "clicks_to_show_inter", 5);
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.native_ad_temp).getVisibility());
        Activity guide = openGuide(host, list);
        assertEquals(View.GONE, guide.findViewById(R.id.native_ad_temp).getVisibility());
        // With Unity the AppLovin frame stays hidden, but the placeholder is still removed.
        assertEquals(View.GONE, guide.findViewById(R.id.applovin_native_layout).getVisibility());
    }

    @Test
    public void anUnknownNetworkShowsNoAdAndTheJobsGoOn() throws Exception {
        // An unknown name for every format must leave the app working: no banner appears, and the
        // rewarded tap ends in the unavailable toast.
        Activity list = host.list("Banner", "none", "Interstitial", "none", "Rewarded", "none");
        assertSame(RecyclerList.class, list.getClass());
        assertEquals(View.GONE, list.findViewById(R.id.bannerContainer).getVisibility());
        row(list, 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.watchAdButton).performClick();
        assertEquals(list.getString(R.string.ad_is_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachInterstitialNetworkLeadsToTheList() throws Exception {
        // max false selects the plain AppLovin SDK path of Max, next to Unity.
        Object[][] networks = {{"Interstitial", "unity"}, {"Interstitial", "applovin", "max", false}};
        for (Object[] network : networks) assertSame(RecyclerList.class, new Host().list(network).getClass());
    }

    @Test
    public void eachRewardedNetworkUnlocksTheGuide() throws Exception {
        // max true and max false cover both AppLovin paths of Max, next to IronSource.
        Object[][] networks = {{"Rewarded", "ironsource"}, {"Rewarded", "applovin", "max", true}, {"Rewarded", "applovin", "max", false}};
        for (Object[] network : networks) {
            // Guide 3 locked again: the last network's reward unlocked it for good.
            new SharedData(RuntimeEnvironment.getApplication()).setLocked(3, true);
            Host host = new Host();
            Activity list = host.list(network);
            // Row 2 is locked, so the tap opens the reward dialog whose button starts the ad.
            row(list, 2).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.watchAdButton).performClick();
            assertSame(ImageAndText.class, host.run(500).getClass());
        }
    }

    @Test
    public void offlineTheRewardedAdSaysNoInternet() throws Exception {
        Activity list = host.list();
        row(list, 2).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        // The network is removed only after the dialog is open, so the tap on the watch button is
        // what meets the missing connection.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        reward.findViewById(R.id.watchAdButton).performClick();
        assertSame(list, host.run(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A message dialog with connect_msg appears while the list stays on top.
        assertEquals(list.getString(R.string.connect_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
