/*
 * Every getter and setter pair maps to one string key in a single private preferences file,
 * "NameArtSmokeEffect". All access goes through the private get and set helpers.
 */
package com.selvavo.nameartsmokeeffect.Mia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, kept in SharedPreferences; every value is a String and reads as ""
 * until it is set.
 */
public class AppPreferences {

    private SharedPreferences appPrefs;

    public AppPreferences(Context context) {
        appPrefs = context.getSharedPreferences("NameArtSmokeEffect", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return appPrefs.getString(key, "");
    }

    private void set(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after a set already sees the new value.
        appPrefs.edit().putString(key, value).apply();
    }

    public void setIsFirstTimeLoading(String value) {
        set("IsFirstTimeLoading", value);
    }

    public String getDownloadURL() {
        return get("DownloadURL");
    }

    public void setDownloadURL(String value) {
        set("DownloadURL", value);
    }

    public String getFileName() {
        return get("FileName");
    }

    public void setFileName(String value) {
        set("FileName", value);
    }

    /**
     * The rating flow stores the text "true" or "false" here, as HomeTest checks, and the empty
     * string before either is set.
     */
    public String getisRatingDialog() {
        return get("isRatingDialog");
    }

    public void setisRatingDialog(String value) {
        set("isRatingDialog", value);
    }

    /**
     * Holds a decimal index that OutputFragment passes to Integer.parseInt to pick an entry under
     * "effect".
     */
    public String getPipId() {
        return get("PipId");
    }

    public void setPipId(String value) {
        set("PipId", value);
    }

    public void setPipName(String value) {
        set("PipName", value);
    }

    /**
     * Holds the typed name text, which OutputFragment sets on its text view.
     */
    public String getFrameId() {
        return get("FrameId");
    }

    public void setFrameId(String value) {
        set("FrameId", value);
    }
}
