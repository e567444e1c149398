/*
 * Launch tests run the start activity Katitiaw under Robolectric, with AppDriver started before
 * each test and stopped after it. Each test checks that the first activity started is the home
 * screen Rosanne, which names end up in the ThemeMaster table, and which services start. Before
 * launching, a test may change the served themes.json through AppDriver.replaced, the network
 * state, or the DatabaseAdapter static handle.
 */
package com.selvavo.nameartsmokeeffect;

import static com.selvavo.nameartsmokeeffect.AppDriver.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.selvavo.nameartsmokeeffect.Alvaae.Katitiaw;
import com.selvavo.nameartsmokeeffect.Alvaae.Rosanne;
import com.selvavo.nameartsmokeeffect.Chandra.Charleneaw;
import com.selvavo.nameartsmokeeffect.Chinnatr.DatabaseAdapter;
import com.selvavo.nameartsmokeeffect.King.Dashyh.Dobson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        AppDriver.serve();
    }

    @After
    public void stop() {
        AppDriver.stop();
    }

    /**
     * Setup takes the activity through create, start and resume. Home opens later, so the method
     * polls until some activity has been started, peeking without consuming it, and then consumes
     * and returns that intent.
     */
    private Intent launchUntilHome() throws InterruptedException {
        Robolectric.buildActivity(Katitiaw.class).setup();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Returns each stored Images value in the order the query yields them. Callers compare ordered
     * lists, and an empty list means nothing was stored.
     */
    private List<String> themeRows() {
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = app.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        try (Cursor cursor = db.rawQuery("SELECT Images FROM ThemeMaster", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        db.close();
        return rows;
    }

    @Test
    public void firstLaunchStoresTheServedThemesAndOpensHome() throws Exception {
        Intent home = launchUntilHome();

        assertEquals(Rosanne.class.getName(), home.getComponent().getClassName());
        // The default served list must yield exactly these three names, in this order, on a first
        // launch.
        assertEquals(List.of("Smoke A", "Smoke B", "Smoke C"), themeRows());
        assertEquals(Dobson.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void laterLaunchAddsOnlyNewThemes() throws Exception {
        launchUntilHome();
        // With A, B and C stored, this list should add D once: B is already present and the second
        // D repeats, which gives four rows.
        AppDriver.replaced.put("themes.json", "{\"Alphabets\": [\"Smoke B\", \"Smoke D\", \"Smoke D\"]}");
        // Clearing the recorded services and requests keeps the second launch's checks from seeing
        // the first launch.
        shadowOf(app).clearStartedServices();
        AppDriver.requested.clear();

        assertEquals(Rosanne.class.getName(), launchUntilHome().getComponent().getClassName());
        // The first service started on this launch is skipped without a check, and the second must
        // be Charleneaw.
        shadowOf(app).getNextStartedService();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(Charleneaw.class.getName(), service.getComponent().getClassName());
        // Started services do not run on their own here, so Charleneaw is created from the
        // captured intent and the rows are polled until there are four.
        Robolectric.buildService(Charleneaw.class, service).create();
        idleUntil(() -> themeRows().size() == 4);

        assertEquals(List.of("Smoke A", "Smoke B", "Smoke C", "Smoke D"), themeRows());
    }

    @Test
    public void firstLaunchOpensHomeWhenTheThemeListCannotBeRead() throws Exception {
        // Malformed JSON and an object with no Alphabets key are each tried on a launch. Home must
        // still open and no name may be stored.
        for (String body : List.of("not json", "{}")) {
            AppDriver.replaced.put("themes.json", body);
            assertEquals(Rosanne.class.getName(), launchUntilHome().getComponent().getClassName());
        }
        assertEquals(List.of(), themeRows());
    }

    @Test
    public void serviceRestartedInAFreshProcessStillAddsNewThemes() throws Exception {
        launchUntilHome();
        AppDriver.replaced.put("themes.json", "{\"Alphabets\": [\"Smoke D\"]}");
        // In a fresh process no DatabaseAdapter call has opened its shared handle yet.
        Field handle = DatabaseAdapter.class.getDeclaredField("myDatabase");
        handle.setAccessible(true);
        // The field is static, so the target passed is null; this leaves no open handle when
        // Charleneaw starts.
        handle.set(null, null);

        // Charleneaw is created with no intent, and the wait ends once D joins A, B and C from the
        // first launch, making four rows.
        Robolectric.buildService(Charleneaw.class).create();
        idleUntil(() -> themeRows().size() == 4);
    }

    @Test
    public void offlineLaunchOpensHomeWithoutFetching() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. Home must still open, with no rows
        // stored and no request for themes.json.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertEquals(Rosanne.class.getName(), launchUntilHome().getComponent().getClassName());
        assertEquals(List.of(), themeRows());
        assertFalse(AppDriver.requested.contains("themes.json"));
    }
}
