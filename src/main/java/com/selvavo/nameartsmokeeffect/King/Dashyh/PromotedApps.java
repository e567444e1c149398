package com.selvavo.nameartsmokeeffect.King.Dashyh;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvavo.nameartsmokeeffect.R;

import java.util.ArrayList;

/**
 * The promoted apps that Dobson fetched, the icons' base address, and the store page opener.
 */
public class PromotedApps {
    /**
     * Shared static lists. Dobson adds to them in Volley's response callback, which runs on the
     * main thread; nothing here clears them.
     */
    public static ArrayList<PromotedApp> allAppsArrayList = new ArrayList<>();
    public static ArrayList<PromotedApp> withBannersArrayList = new ArrayList<>();
    public static ArrayList<PromotedApp> withoutBannersArrayList = new ArrayList<>();
    public static ArrayList<PromotedApp> commonAllAppsArrayList = new ArrayList<>();
    public static String PreviewURL = "";

    /**
     * Opens the app store's page of the given package.
     */
    public static void getApp(Context context, String packageName) {
        // The package name is appended to store_app_url as is. If no activity handles the address,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.store_app_url) + packageName)));
    }
}
