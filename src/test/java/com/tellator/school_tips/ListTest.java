/*
 * Robolectric tests drive the guide list through a Host fixture, which opens screens and takes
 * config overrides as name and value pairs, such as clicks_to_show_inter and 5. Each test clicks
 * rows through their bound view holders. It then checks started intents, the activity host.run
 * gives back, dialogs, toasts and the lock state kept in SharedData. Titles, row counts and row
 * types all follow the config that Host serves.
 */
package com.tellator.school_tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellator.school_tips.adapters.appAdapter;
import com.tellator.school_tips.appTools.SharedData;
import com.tellator.school_tips.row.Item;
import com.tellator.school_tips.screens.ImageAndText;
import com.tellator.school_tips.screens.RecyclerList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The list's jobs: browse, unlock, read a guide. */
@RunWith(RobolectricTestRunner.class)
public class ListTest {
    private final Host host = new Host();

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recyclerView);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this throws
     * unless that row is on screen. Positions count ad rows too.
     */
    private static void tap(Activity list, int position) {
        rows(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * This peeks without taking the intent off the queue, and gives null when nothing was started.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /**
     * Types as asserted: 1 is a plain guide, 2 is the locked guide at row 2, and 3 is the ad row
     * at row 3.
     */
    @Test
    public void plainRowsOpenTheirGuideEverySecondBehindAnInterstitial() throws Exception {
        Activity list = host.list();
        RecyclerView.Adapter<?> adapter = rows(list).getAdapter();
        assertEquals(10, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(2));
        assertEquals(3, adapter.getItemViewType(3));
        assertEquals("Take better notes", ((TextView) rows(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mainText)).getText().toString());

        tap(list, 1);
        assertEquals(1, started().getIntExtra("position", -1));
        // Back on the guide must bring the list back on top, or the next tap would land on a
        // finished screen.
        host.run(500).onBackPressed();
        assertSame(list, host.run(500));
        // clicks_to_show_inter is 2: the second tap waits for the interstitial.
        tap(list, 0);
        assertNull(started());
        // The gated tap is deferred, not dropped: after the wait, the guide for row 0 opens.
        Activity guide = host.run(500);
        assertSame(ImageAndText.class, guide.getClass());
        assertEquals(0, guide.getIntent().getIntExtra("position", -1));
    }

    @Test
    public void aRewardUnlocksTheGuideForGood() throws Exception {
        Activity list = host.list();
        tap(list, 2);
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.watchAdButton).performClick();
        Activity guide = host.run(500);
        assertSame(ImageAndText.class, guide.getClass());
        assertEquals("Revise for exams", ((TextView) guide.findViewById(R.id.title)).getText().toString());
        assertFalse(reward.isShowing());
        // The lock is kept under the guide's id, 3, not under its row, 2.
        assertFalse(new SharedData(list).getLocked(3));

        guide.onBackPressed();
        assertSame(list, host.run(500));
        assertEquals(1, rows(list).findViewHolderForAdapterPosition(2).getItemViewType());
        // A fresh load of the config keeps the stored unlock over the locked flag that is served.
        new Host().main();
        assertFalse(JSON_URL.serverData.guides.get(2).isLocked());
    }

    @Test
    public void anAdThatIsNotAvailableSaysSo() throws Exception {
        // An empty placement id loads no ad.
        Activity list = host.list("unity_rewarded_id", "");
        tap(list, 2);
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.watchAdButton).performClick();
        assertSame(list, host.run(500));
        assertEquals(list.getString(R.string.ad_is_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(reward.isShowing());
        assertTrue(new SharedData(list).getLocked(3));
        reward.findViewById(R.id.closeRewarded).performClick();
        assertFalse(reward.isShowing());
    }

    @Test
    public void aGuideShowsItsTitleImageAndTexts() throws Exception {
        // At 5, this lone tap is only the first of five, so no interstitial wait comes before the
        // guide.
        host.list("clicks_to_show_inter", 5);
        tap(host.top(), 1);
        Activity guide = host.run(1000);
        assertEquals("Take better notes", ((TextView) guide.findViewById(R.id.title)).getText().toString());
        assertEquals("Use keywords, not sentences.", ((TextView) guide.findViewById(R.id.text)).getText().toString().trim());
        assertEquals("Review them the same day.", ((TextView) guide.findViewById(R.id.textTwo)).getText().toString().trim());
        ImageView image = guide.findViewById(R.id.image);
        // The image arrives later, so this runs 100 ms steps, at most 100 of them (about 10 s),
        // until a drawable is set.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) host.run(100);
        assertNotNull(image.getDrawable());
        guide.onBackPressed();
        assertEquals(1, shadowOf(guide).getResultIntent().getIntExtra("result", -1));
        assertSame(RecyclerList.class, host.run(500).getClass());
    }

    /**
     * Judging by the types asserted, the last two Item arguments act as the locked and native
     * flags; with both set the row is type 3, so native wins. The bind asserts nothing and passes
     * as long as it throws nothing.
     */
    @Test
    public void anAdRowIsNativeBeforeLocked() throws Exception {
        Activity list = host.list();
        ArrayList<Item> guides = new ArrayList<>();
        guides.add(new Item(-1, null, null, null, null, true, true));
        guides.add(new Item(1, "Locked", null, "", "", true, false));
        JSON_URL.serverData.guides = guides;
        appAdapter adapter = new appAdapter(list, list);
        assertEquals(3, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));
        // A row with both flags binds as the ad row that its type made.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(rows(list), 3), 0);
    }
}
