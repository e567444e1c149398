package com.selvavo.nameartsmokeeffect;

import android.content.Context;

import com.selvavo.nameartsmokeeffect.Mia.AppPreferences;

/**
 * Stores the theme server's download URL and the theme list's file name from the settings
 * resource into AppPreferences, where the splash and Charleneaw read them. The two String arguments are
 * not used.
 */
public class ThemeServerSettings {

    public static void load(String hash, String mode, Context context) {
        AppPreferences objPref = new AppPreferences(context);
        // Every call overwrites both stored values with the resource values, so nothing stored
        // earlier survives a load.
        objPref.setDownloadURL(context.getString(R.string.server_url));
        objPref.setFileName(context.getString(R.string.theme_file));
    }
}
