/*
 * Each round waits until some activity start is recorded, creates every service started so far,
 * then builds the next activity. The loop ends when that activity's simple name is Rosanne. The
 * test then lets delayed and background work settle and renders the decor view. The while loop and
 * its waits decide how far the app gets before the picture is taken.
 */
package com.selvavo.nameartsmokeeffect;

import static com.selvavo.nameartsmokeeffect.AppDriver.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a device would, against the server that the README's start command runs:
 * the launcher activity, then each service and activity it starts, until the home screen, which
 * it saves as target/screen.png and prints the texts of.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Compared by simple class name, so the test needs no compile-time reference to the home
        // class.
        while (!screen.getClass().getSimpleName().equals("Rosanne")) {
            // idleUntil asserts, so a screen that never starts another activity fails with "timed
            // out".
            idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            // Only onCreate runs for each service; onStartCommand is not driven. Services are
            // drained before the next activity is built.
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service).create();
            }
            screen = open(shadowOf(app).getNextStartedActivity());
        }
        // Six seconds of looper time run delayed posts. The real one-second sleep lets worker
        // threads post their results, and the last second runs those posts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup() produced.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ", saved as " + png.getAbsolutePath());
        printTexts(root);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, postCreate, resume and making the window visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, so text inside hidden containers is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Depth-first, in child order, so printed texts follow the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
