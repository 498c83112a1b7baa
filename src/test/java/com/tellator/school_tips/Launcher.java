/*
 * Runs the app once under Robolectric and prints what a user would see after some app time: the
 * class on top, the texts of its visible views, and those of any showing dialog. It builds on Host
 * but, unlike the tests, asserts nothing.
 */
package com.tellator.school_tips;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app on its host here, Robolectric: the config stand-in, or the address that
 * -Dconfig.url gives, then LoadSplash from the launcher, then -Dseconds (default 5) of app time.
 * Prints the activity on top and the texts it shows. Not a test: run it with
 * mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // The config.url property overrides the address; otherwise the local server's
        // applovin.json is used unchanged.
        JSON_URL.JSON_URL = System.getProperty("config.url", Host.server() + "/applovin.json");
        Host host = new Host();
        host.launch();
        // seconds defaults to 5, so 5000 ms pass through Host.run in 50 ms steps.
        Activity top = host.run(1000L * Integer.getInteger("seconds", 5));
        System.out.println("On top: " + top.getClass().getSimpleName());
        print(top.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A hidden view ends the walk of its branch, so text inside hidden children is never
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text views are skipped, and each text is printed with an indent of two spaces.
        if (view instanceof TextView text && text.length() > 0) System.out.println("  " + text.getText());
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
