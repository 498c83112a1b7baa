/*
 * Robolectric tests of LoadSplash. A good load fills JSON_URL.serverData and hands over to Main.
 * An offline start or a missing config file leaves the splash with the server_error dialog and a
 * try-again button. A table pins where ad rows fall for each native_rate.
 */
package com.tellator.school_tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.tellator.school_tips.appTools.SharedData;
import com.tellator.school_tips.row.Item;
import com.tellator.school_tips.screens.LoadSplash;
import com.tellator.school_tips.screens.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** LoadSplash loads the config from the stand-in, and recovers when it can't. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Host host = new Host();

    @Test
    public void loadsTheConfigAndOpensMain() throws Exception {
        // This unlocks guide id 3 before the load, so the loaded list must take the stored flag
        // over the served one.
        new SharedData(RuntimeEnvironment.getApplication()).setLocked(3, false);
        Host.config();
        Activity splash = host.launch();
        assertSame(Main.class, host.until(Main.class).getClass());
        assertTrue(splash.isFinishing());
        List<Item> guides = JSON_URL.serverData.guides;
        assertEquals("Plan your week", guides.get(0).getTitle());
        // 8 guides, an ad row after every native_rate (3) of them.
        assertEquals(10, guides.size());
        // Rows 0 to 2 are guides and row 3 is an ad; rows 4 to 6 are guides and row 7 is an ad;
        // rows 8 and 9 are the last two guides.
        assertTrue(guides.get(3).isNative() && guides.get(7).isNative());
        // Guide 3 was unlocked before; guide 6 keeps the server's flag, guide 1 too.
        assertFalse(guides.get(2).isLocked());
        assertTrue(guides.get(6).isLocked());
        assertFalse(guides.get(0).isLocked());
    }

    @Test
    public void offlineShowsTheErrorAndTryAgainLoads() throws Exception {
        Host.config();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the test can go back online before pressing try again.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = host.launch();
        assertFailed(splash);

        shadowOf(cm).setActiveNetworkInfo(online);
        splash.findViewById(R.id.try_again_button).performClick();
        // Try again hides its button and shows the animation view again while it reloads.
        assertEquals(View.GONE, splash.findViewById(R.id.try_again_button).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.animationView).getVisibility());
        assertSame(Main.class, host.until(Main.class).getClass());
    }

    @Test
    public void serverErrorShowsTheError() throws Exception {
        JSON_URL.JSON_URL = Host.server() + "/missing.json";
        Activity splash = host.launch();
        // Three seconds on, it is still the splash: a failed load never opens Main.
        assertSame(LoadSplash.class, host.run(3000).getClass());
        assertFailed(splash);
    }

    private static void assertFailed(Activity splash) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The offline case expects this same server_error text, not a separate offline message.
        assertEquals(splash.getString(R.string.server_error), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.try_again_button).getVisibility());
    }

    @Test
    public void adRowsGoBetweenTheGuides() throws Exception {
        // native_rate, guides -> where the ad rows stand
        int[][] cases = {{2, 2, 2}, {2, 3, 3}, {2, 4, 2}, {2, 7, 2, 5}, {0, 5}};
        // For example, {2, 7, 2, 5} means seven guides at rate 2, with ads at rows 2 and 5; {0, 5}
        // expects no ad row at all.
        for (int[] c : cases) {
            List<Item> guides = new ArrayList<>();
            for (int i = 0; i < c[1]; i++) guides.add(new Item(i + 1, "Guide " + i, null, "", "", false, false));
            // A fresh Host per case runs Main with these guides and this rate, which rebuilds the
            // shared serverData list.
            new Host().main("guides", guides, "native_rate", c[0]);
            List<Integer> ads = new ArrayList<>();
            for (int i = 0; i < JSON_URL.serverData.guides.size(); i++) if (JSON_URL.serverData.guides.get(i).isNative()) ads.add(i);
            // The count is checked first, so an extra ad row fails even when the listed ones are
            // right.
            assertEquals(c.length - 2, ads.size());
            for (int i = 2; i < c.length; i++) assertEquals(c[i], (int) ads.get(i - 2));
        }
    }
}
