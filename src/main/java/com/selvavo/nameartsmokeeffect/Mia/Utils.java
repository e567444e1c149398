package com.selvavo.nameartsmokeeffect.Mia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.selvavo.nameartsmokeeffect.King.Dashyh.PromotedApps;
import com.selvavo.nameartsmokeeffect.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Ad unit ids (placeholder names, for the ad stand-ins in stubs/) and the helpers the screens
 * share.
 */
public class Utils {
    /**
     * Mutable statics that are read when each ad is created, so changing one affects only later ad
     * requests.
     */
    public static String LOAD_VIDEO_ADD = "LOAD_VIDEO_ADD";
    public static String BG_Native_KEY = "BG_Native_KEY";
    public static String BG_Intertitial_KEY = "BG_Intertitial_KEY";
    public static String AM_NATIVE_BIG_HOME = "AM_NATIVE_BIG_HOME";
    public static String AM_BANNER_ON_HOME = "AM_BANNER_ON_HOME";
    public static String AM_INTERTITIAL = "AM_INTERTITIAL";
    public static String TestDeviceID = "TestDeviceID";
    public static String TestDeviceFB = "TestDeviceFB";

    /**
     * Opens this app's page in the app store.
     */
    public static void ratingDialog(Activity activity) {
        // Builds the address from this app's own package name and the same store_app_url used for
        // promoted apps.
        PromotedApps.getApp(activity, activity.getPackageName());
    }

    /**
     * Opens the store's list of the publisher's apps.
     */
    public static void moreApps(Activity activity) {
        // If no activity can view this address, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.store_publisher_url))));
    }

    /**
     * Decodes an asset file, or returns null when it can't be read.
     */
    public static Bitmap getBitmapFromAsset(String path, Context context) {
        // try-with-resources closes the stream whether decoding succeeds or fails.
        try (InputStream stream = context.getAssets().open(path)) {
            // decodeStream returns null without throwing for data it cannot decode, so a null
            // result can come from either path.
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
