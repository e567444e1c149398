/*
 * Holds all access to one SQLite file. createDatabase creates the four tables, and each reading
 * method opens the file, reads through a cursor and closes the file in its finally block. The
 * connection and context are static fields shared by every instance, so each method reassigns the
 * connection before using it. CheckStickersRecord instead works on a database the caller has
 * already opened and leaves it open, which lets Charleneaw call it inside its own insert
 * transaction. Exceptions are only printed, so a failed read yields 0 or an empty list rather than
 * an error.
 */
package com.selvavo.nameartsmokeeffect.Chinnatr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selvavo.nameartsmokeeffect.Churchae.ThemeItem;

import java.util.ArrayList;
import java.util.Collection;

public class DatabaseAdapter {

    /**
     * Charleneaw opens this same name directly, so the two classes work on one file.
     */
    public static String DATABASE_NAME = "Shayari.db";
    /**
     * Shared by all instances and overwritten by each method that opens the file.
     */
    static SQLiteDatabase myDatabase;
    /**
     * Static context: constructing a new DatabaseAdapter replaces the context for every instance.
     */
    private static Context context;
    public String TAG = "DatabaseAdapter";

    private static final String CREATE_AppMaster = "CREATE TABLE IF NOT EXISTS AppMaster(AMID INTEGER, DAID INTEGER ,PackageName Text, AppName Text, IconPath Text, FullScreenPath Text, Category Text, Status Text);";
    private static final String CREATE_TodayTrandingMaster = "CREATE TABLE IF NOT EXISTS TodayTrandingMaster(TTID INTEGER, AMID INTEGER);";

    private static final String CREATE_GIF = "CREATE TABLE IF NOT EXISTS GIFMaster(ThemeName Text, Images Text);";
    private static final String CREATE_Theme = "CREATE TABLE IF NOT EXISTS ThemeMaster(Images Text);";


    public DatabaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must run before the reading methods or the service's inserts, since they assume these tables
     * exist. IF NOT EXISTS means repeat calls leave existing tables and rows untouched.
     */
    public void createDatabase() {
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            Log.e(TAG, "Step 1");
            myDatabase.execSQL(CREATE_AppMaster);

            myDatabase.execSQL(CREATE_TodayTrandingMaster);

            myDatabase.execSQL(CREATE_GIF);

            myDatabase.execSQL(CREATE_Theme);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Returns the ThemeMaster row count by selecting every row and taking the cursor's count;
     * returns 0 if the query fails.
     */
    public int getPIPMasterSize() {
        int counter = 0;
        String query = "SELECT * FROM " + "ThemeMaster";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);
            counter = resultset.getCount();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return counter;
    }

    /**
     * Counts ThemeMaster rows whose Images equals DirName exactly. A null DirName becomes the text
     * "null" through String.valueOf, so it matches rows holding that text. The caller's database
     * is neither closed nor reassigned.
     */
    public int CheckStickersRecord(String DirName, SQLiteDatabase _myDatabase) {

        int counter = 0;
        String query = "SELECT * FROM " + "ThemeMaster" + " WHERE " + "Images" + " = ?";
        try {
            Cursor resultset = _myDatabase.rawQuery(query, new String[]{String.valueOf(DirName)});
            counter = resultset.getCount();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
         return counter;

    }


    /**
     * Builds one ThemeItem per ThemeMaster row from its single Images column, in table order.
     */
    public Collection<? extends ThemeItem> getAllThemeByCategory() {
        ArrayList<ThemeItem> appDataBeanses = new ArrayList<>();

        String query = "SELECT * FROM " + "ThemeMaster";

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);
            while (resultset.moveToNext()) {
                appDataBeanses.add(new ThemeItem(resultset.getString(0)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Returns the GIFMaster rows whose ThemeName matches. SELECT * gives columns in creation
     * order, so index 0 is ThemeName and index 1 is Images.
     */
    public Collection<? extends ThemeItem> getAllGIFByCategory(String festivalName) {
        ArrayList<ThemeItem> appDataBeanses = new ArrayList<>();

        String query = "SELECT * FROM " + "GIFMaster" + " where ThemeName = ?";

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(festivalName)});
            while (resultset.moveToNext()) {
                appDataBeanses.add(new ThemeItem(resultset.getString(0),resultset.getString(1)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    public Collection<? extends ThemeItem> getAllGIFCategory() {
        ArrayList<ThemeItem> appDataBeanses = new ArrayList<>();

        // With SELECT * and GROUP BY, SQLite returns one row per distinct ThemeName, and Images
        // comes from one row of that group that is not specified.
        String query = "SELECT * FROM " + "GIFMaster" + " GROUP BY ThemeName";

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);
            while (resultset.moveToNext()) {
                appDataBeanses.add(new ThemeItem(resultset.getString(0), resultset.getString(1)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }
}
