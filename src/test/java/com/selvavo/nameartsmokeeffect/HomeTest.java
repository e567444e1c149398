/*
 * The tests cover home's menu, the rating dialog that back brings up, and start-up without ads.
 * Each test clears the PromotedApps lists and builds a fresh home. The rating tests read the
 * stored isRatingDialog text to see what the dialog recorded.
 */
package com.selvavo.nameartsmokeeffect;

import static com.selvavo.nameartsmokeeffect.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvavo.nameartsmokeeffect.Alvaae.Rosanne;
import com.selvavo.nameartsmokeeffect.King.Dashyh.PromotedApps;
import com.selvavo.nameartsmokeeffect.Mia.InterstitialHelper;
import com.selvavo.nameartsmokeeffect.Mia.AppPreferences;
import com.selvavo.nameartsmokeeffect.Minajiya.MainFragment;
import com.selvavo.nameartsmokeeffect.Minajiya.PrivacyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Application app = RuntimeEnvironment.getApplication();
    Rosanne home;

    /**
     * The lists are static, so they are emptied here. With no promoted apps, a back press that
     * skips the rating dialog leaves home.
     */
    @Before
    public void openHome() {
        PromotedApps.allAppsArrayList.clear();
        PromotedApps.withBannersArrayList.clear();
        PromotedApps.withoutBannersArrayList.clear();
        PromotedApps.commonAllAppsArrayList.clear();
        home = Robolectric.buildActivity(Rosanne.class).setup().get();
        idle();
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    /**
     * Each call consumes one recorded activity start, so calls must match starts one to one.
     */
    private String nextStore() {
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    /**
     * The dialog shows both when the preference is still empty and after Cancel has stored "true".
     */
    private Dialog backShowsRatingDialog() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void privacyShowsThePolicyAndBackReturnsHome() {
        home.findViewById(R.id.menu_Privacy).performClick();
        idle();
        // The policy text is the first child of the fragment's ScrollView root.
        TextView policy = (TextView) ((ScrollView) shown().getView()).getChildAt(0);
        assertTrue(shown() instanceof PrivacyFragment);
        assertEquals(app.getString(R.string.privacy_policy), policy.getText().toString());

        home.onBackPressed();
        idle();
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void moreMenuClosesOnBackAndItsItemsOpenTheStore() {
        home.findViewById(R.id.imgMore).performClick();
        // RL_OptionMenu is a static field on MainFragment, read after the click has made it
        // visible.
        assertEquals(View.VISIBLE, MainFragment.RL_OptionMenu.getVisibility());
        // Back closes an open menu instead of leaving, as isFinishing stays false.
        home.onBackPressed();
        assertEquals(View.GONE, MainFragment.RL_OptionMenu.getVisibility());
        assertFalse(home.isFinishing());

        home.findViewById(R.id.txtRateUs).performClick();
        // The expected URI is the market details page for this app's own package.
        assertEquals("market://details?id=com.selvavo.nameartsmokeeffect", nextStore());
        home.findViewById(R.id.txt_MoreApp).performClick();
        assertEquals(app.getString(R.string.store_publisher_url), nextStore());
    }

    @Test
    public void ratingOfFourOrMoreOpensTheStorePage() {
        // Submitting with the bar untouched must open the store, so the starting rating counts as
        // four or more.
        backShowsRatingDialog().findViewById(R.id.btnsubmit).performClick();

        assertEquals("market://details?id=com.selvavo.nameartsmokeeffect", nextStore());
        // "false" keeps later back presses from prompting again.
        assertEquals("false", new AppPreferences(app).getisRatingDialog());
    }

    @Test
    public void lowRatingThanksAndThenBackLeavesWhenNoAppsArePromoted() {
        Dialog dialog = backShowsRatingDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(2);
        dialog.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Your Rating Submitted Successfully...", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // The second back gets no dialog, and with no promoted apps it finishes home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void cancelAsksAgainNextTimeAndNeverDoesNot() {
        // Cancel stores "true" and leaves.
        backShowsRatingDialog().findViewById(R.id.btncancel).performClick();
        assertEquals("true", new AppPreferences(app).getisRatingDialog());
        assertTrue(home.isFinishing());

        // Reopens home within the same test, keeping the stored preference, so the dialog shows
        // again.
        openHome();
        backShowsRatingDialog().findViewById(R.id.btnnaver).performClick();
        assertEquals("false", new AppPreferences(app).getisRatingDialog());
        assertTrue(home.isFinishing());
    }

    @Test
    public void withNoAdsTheScreenStillOpensAndTheRewardButtonStaysHidden() {
        // With no ad loaded, the reward button stays hidden, the banner container has no children
        // and the interstitial flag stays false.
        assertEquals(View.GONE, MainFragment.img_VideoRewerd.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgAdd).getVisibility());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.adViewContainer)).getChildCount());
        assertFalse(InterstitialHelper.AddLoadedFlag);
    }
}
