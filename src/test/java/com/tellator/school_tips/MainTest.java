/*
 * Robolectric tests drive the Main screen through Host, with config overrides given as name and
 * value pairs. The update and rate tests check a fallback chain: the store URI first, then the web
 * page once noStore leaves only an https handler, then a served update_URL once one is set. The
 * start tests follow a click through a loading dialog and an IronSource interstitial to the list,
 * or straight to the list, or to a no-connection dialog.
 */
package com.tellator.school_tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;
import com.tellator.school_tips.screens.Main;
import com.tellator.school_tips.screens.RecyclerList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

/** Main's jobs: suspended app, start, rate, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * STORE is tried first; WEB is what the app opens when no activity takes the market scheme.
     */
    private static final String STORE = "market://details?id=com.tellator.school_tips";
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.tellator.school_tips";
    private final Host host = new Host();

    /**
     * This takes the intent off the queue, so each call sees the next start; it throws a
     * NullPointerException if nothing was started.
     */
    private static String opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    /** A browser, and no store: market:// can't be opened, a web page can. */
    private static void noStore() {
        // With this on, startActivity throws ActivityNotFoundException for an intent that no
        // registered activity resolves. Without it, every intent counts as started and the
        // fallback never runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.browser", "org.browser.Browse");
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity intents match only filters with CATEGORY_DEFAULT, so without it
        // the browser would not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void suspendedAppShowsOnlyTheUpdateDialog() throws Exception {
        Activity main = host.main("is_app_suspended", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A new version is out", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Update the app to keep reading the guides.", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        // The banner and the native ad layout stay hidden while the app is suspended.
        assertEquals(View.GONE, main.findViewById(R.id.bannerContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.applovin_native_layout).getVisibility());

        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals(STORE, opened());
        noStore();
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals(WEB, opened());
        // Once a served update URL is set, the button opens it instead of the store page.
        JSON_URL.serverData.update_URL = "https://example.org/new-app";
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals("https://example.org/new-app", opened());
    }

    @Test
    public void startShowsTheInterstitialThenTheList() throws Exception {
        Activity main = host.main("Interstitial", "ironsource");
        // Ready already: the stub sets this only from a posted task, so Host.main has run the
        // looper.
        assertTrue(IronSource.isInterstitialReady());
        main.findViewById(R.id.start).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // 2 s later the ad shows, and is no longer ready; the list opens when it is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(IronSource.isInterstitialReady());
        assertSame(RecyclerList.class, host.run(500).getClass());
        host.run(1000);
        // The loading dialog is gone only after another second, once the list is up.
        assertFalse(loading.isShowing());
    }

    @Test
    public void startWithNoAdReadyOpensTheList() throws Exception {
        // An empty ad unit id loads no ad.
        host.list("Interstitial", "applovin", "applovin_interstitial_id", "");
        // host.list still reaches the list even though the applovin interstitial failed to load.
        assertSame(RecyclerList.class, host.top().getClass());
    }

    @Test
    public void startOfflineShowsNoInternetAndStays() throws Exception {
        Activity main = host.main();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.start).performClick();
        // Even after 4 s the app stays on Main, and connect_msg sits in the dialog's standard
        // message view.
        assertSame(Main.class, host.run(4000).getClass());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.connect_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        Activity main = host.main();
        main.findViewById(R.id.rateBtn).performClick();
        assertEquals(STORE, opened());
        noStore();
        main.findViewById(R.id.rateBtn).performClick();
        assertEquals(WEB, opened());
    }

    @Test
    public void backShowsTheExitDialog() throws Exception {
        Activity main = host.main();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back only shows the exit dialog; Main keeps running until exitBtn is clicked.
        assertFalse(main.isFinishing());
        dialog.findViewById(R.id.rateBtn).performClick();
        assertEquals(STORE, opened());
        // Rating from the exit dialog opens the store and dismisses the dialog, so a second back
        // has to build a new one.
        assertFalse(dialog.isShowing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitBtn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backLeavesWithoutTheExitDialog() throws Exception {
        Activity main = host.main("show_rating_exit_dialog", false);
        Dialog before = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // The latest dialog is unchanged, so back showed no dialog here; before may be null, and
        // assertSame still passes.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
