/*
 * Promoted-app tests check that the apps Dobson fetches at launch fill the static
 * PromotedApps.allAppsArrayList. Rosanne's grid must show those names, and a tap must open a
 * market link built from the app's package. Matovuaew serves both as the app list opened from the
 * add menu and as the exit question shown on back press. The static list outlives any one
 * activity, so the second test clears it, fills it by hand and runs without AppDriver.
 */
package com.selvavo.nameartsmokeeffect;

import static com.selvavo.nameartsmokeeffect.AppDriver.idle;
import static com.selvavo.nameartsmokeeffect.AppDriver.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvavo.nameartsmokeeffect.Alvaae.Katitiaw;
import com.selvavo.nameartsmokeeffect.Alvaae.Rosanne;
import com.selvavo.nameartsmokeeffect.King.Dashyh.PromotedApps;
import com.selvavo.nameartsmokeeffect.King.Dashyh.PromotedApp;
import com.selvavo.nameartsmokeeffect.King.Dashyh.Dobson;
import com.selvavo.nameartsmokeeffect.King.Matovuaew;
import com.selvavo.nameartsmokeeffect.Mia.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the text view in the holder bound at the given position.
     * findViewHolderForAdapterPosition gives null until the list is laid out, so callers idle
     * first.
     */
    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_vertival_image);
    }

    @Test
    public void appsFetchedAtLaunchShowOnHomeAndOpenTheirStorePages() throws Exception {
        AppDriver.serve();
        // AppDriver serves only while the launch and Dobson run, and finally stops it even when
        // either throws.
        try {
            Robolectric.buildActivity(Katitiaw.class).setup();
            // Dobson is created from the intent that Katitiaw started, and the wait ends once it
            // stops itself.
            Dobson dobson = Robolectric.buildService(Dobson.class, shadowOf(app).getNextStartedService()).create().get();
            idleUntil(() -> shadowOf(dobson).isStoppedBySelf());
        } finally {
            AppDriver.stop();
        }
        assertEquals(2, PromotedApps.allAppsArrayList.size());
        Rosanne home = Robolectric.buildActivity(Rosanne.class).setup().get();
        // Advances the main looper clock by six seconds, so work posted with a delay of up to that
        // long runs before the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        RecyclerView grid = (RecyclerView) home.findViewById(R.id.AppAddRecyclerView);
        assertEquals("Photo Frames", ((TextView) item(grid, 0)).getText().toString());
        assertEquals("Text Stickers", ((TextView) item(grid, 1)).getText().toString());
        // Clearing first makes the next started activity the one the tap starts. Item 1, Text
        // Stickers, must open a market details link for its package.
        shadowOf(app).clearNextStartedActivities();
        item(grid, 1).performClick();
        assertEquals("market://details?id=com.example.textstickers", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void addMenuListsTheAppsAndTheExitQuestionLeavesOrReturnsHome() {
        PromotedApps.allAppsArrayList.clear();
        PromotedApps.allAppsArrayList.add(new PromotedApp("Photo Frames", "com.example.photoframes", "app1.png"));
        Rosanne home = Robolectric.buildActivity(Rosanne.class).setup().get();
        idle();
        home.findViewById(R.id.menu_add).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        // The add menu opens Matovuaew with the Exit Dialog extra set to onClick. In that mode it
        // lists the apps and hides the LL_Exit panel.
        assertEquals("onClick", add.getStringExtra("Exit Dialog"));

        Matovuaew list = Robolectric.buildActivity(Matovuaew.class, add).setup().get();
        idle();
        assertEquals("Photo Frames", ((TextView) item((RecyclerView) list.findViewById(R.id.MoreAppRecyclerView), 0)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.LL_Exit).getVisibility());

        // With the rating flag set to the string false, back press opens Matovuaew with the extra
        // set to Exit.
        new AppPreferences(app).setisRatingDialog("false");
        home.onBackPressed();
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals("Exit", exit.getStringExtra("Exit Dialog"));
        Matovuaew ask = Robolectric.buildActivity(Matovuaew.class, exit).setup().get();
        // No finishes the question and starts Rosanne again.
        ask.findViewById(R.id.txtNo).performClick();
        assertTrue(ask.isFinishing());
        assertEquals(Rosanne.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A fresh activity built from the same intent; Yes finishes it and starts no activity.
        ask = Robolectric.buildActivity(Matovuaew.class, exit).setup().get();
        shadowOf(app).clearNextStartedActivities();
        ask.findViewById(R.id.txtYes).performClick();
        assertTrue(ask.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
