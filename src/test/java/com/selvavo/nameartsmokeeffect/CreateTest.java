/*
 * The tests walk the creation flow inside one Rosanne: Create, a tap on a preview, the text
 * screen, the name art, then Save and My Work. JUnit builds a new instance for each test method,
 * so the field initializer gives every test a freshly set-up home. The helpers call idle() between
 * steps so fragment transactions and posted work finish. Which fragment sits in MainContainer is
 * how each step tells the current screen.
 */
package com.selvavo.nameartsmokeeffect;

import static com.selvavo.nameartsmokeeffect.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvavo.nameartsmokeeffect.Alvaae.Jadeaw;
import com.selvavo.nameartsmokeeffect.Alvaae.Rosanne;
import com.selvavo.nameartsmokeeffect.Minajiya.CreateFragment;
import com.selvavo.nameartsmokeeffect.Minajiya.OutputFragment;
import com.selvavo.nameartsmokeeffect.Minajiya.PreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;

/**
 * Native graphics are needed so assets really decode and the drawn art has pixels. The sameAs
 * comparison and the saved PNG's width depend on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateTest {
    Rosanne home = Robolectric.buildActivity(Rosanne.class).setup().get();

    /**
     * Null before any fragment is attached; afterwards, the fragment now on screen.
     */
    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    /** Home, Create, then a tap on the preview at the given position. */
    private void tapPreview(int position) {
        // Lets home's start-up posts run before its menu is used.
        idle();
        home.findViewById(R.id.menu_create).performClick();
        idle();
        RecyclerView previews = (RecyclerView) home.findViewById(R.id.PreviewRecyclerView);
        // findViewHolderForAdapterPosition returns null for a position not laid out. The tests
        // only use positions 0 and 1.
        previews.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ThemePreviewImage).performClick();
    }

    /**
     * The cast assumes the tap leads to the text screen.
     */
    private CreateFragment openTextScreen(int position) {
        tapPreview(position);
        idle();
        return (CreateFragment) shown();
    }

    private void typeAndOk(String text) {
        ((EditText) home.findViewById(R.id.titletext)).setText(text);
        home.findViewById(R.id.FL_OK).performClick();
        idle();
    }

    @Test
    public void nameOverTheChosenEffectIsSavedAndListedInMyWork() throws Exception {
        // Position 1 should show the second file listed under "effect". It is compared against a
        // direct decode of that same asset.
        openTextScreen(1);
        typeAndOk("Riya");

        assertTrue(shown() instanceof OutputFragment);
        assertEquals("Riya", ((TextView) home.findViewById(R.id.txtName)).getText().toString());
        Bitmap effect = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.imgEffect)).getDrawable()).getBitmap();
        try (InputStream second = home.getAssets().open("effect/" + home.getAssets().list("effect")[1])) {
            assertTrue(effect.sameAs(BitmapFactory.decodeStream(second)));
        }

        // Saving writes synchronously, so the file is listable at once. Expecting exactly one file
        // means the work folder must start empty.
        home.findViewById(R.id.txtSave).performClick();
        File[] saved = OutputFragment.getWorkFolder(home).listFiles();
        assertEquals(1, saved.length);
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).getWidth() > 0);

        // Pops every back-stack entry to return to the home menu.
        home.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        home.findViewById(R.id.menu_myWork).performClick();
        // Opening My Work finishes home, so Jadeaw is built from the recorded intent.
        assertTrue(home.isFinishing());
        Intent open = shadowOf(home.getApplication()).getNextStartedActivity();
        Jadeaw myWork = Robolectric.buildActivity(Jadeaw.class, open).setup().get();
        // Item 0 is the File itself, equal to the one just saved.
        assertEquals(saved[0], ((GridView) myWork.findViewById(R.id.MyWorkGridView)).getAdapter().getItem(0));

        myWork.onBackPressed();
        assertEquals(Rosanne.class.getName(), shadowOf(home.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A second home is built and destroyed, and idle() then runs whatever it left queued against a
     * screen that is gone. The first home must still navigate normally afterwards.
     */
    @Test
    public void adErrorsArrivingAfterTheirScreenIsGoneAreIgnored() {
        Robolectric.buildActivity(Rosanne.class).setup().pause().stop().destroy();
        idle();

        tapPreview(0);
        // Runs the pending transaction directly instead of idling, so the check sees the screen
        // right after the tap.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown() instanceof CreateFragment);
        home.getSupportFragmentManager().popBackStackImmediate();
        idle();
        assertTrue(shown() instanceof PreviewFragment);
    }

    @Test
    public void textScreenNeedsTextAndBackOnTheArtReturnsToIt() {
        CreateFragment textScreen = openTextScreen(0);
        // Empty text leaves the text screen in place.
        typeAndOk("");
        assertEquals(textScreen, shown());

        EditText field = (EditText) home.findViewById(R.id.titletext);
        field.setText("Riya");
        // Cancel clears the field rather than leaving the screen.
        home.findViewById(R.id.FL_Cancel).performClick();
        assertEquals("", field.getText().toString());

        typeAndOk("Riya");
        assertTrue(shown() instanceof OutputFragment);
        // Back on the art pops one entry, returning to the text screen.
        home.onBackPressed();
        idle();
        assertTrue(shown() instanceof CreateFragment);
    }
}
