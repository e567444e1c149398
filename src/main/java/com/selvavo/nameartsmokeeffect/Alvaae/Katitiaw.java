/*
 * Splash screen that prepares data and then opens Rosanne. On create it resets the shared
 * PromotedApps lists, loads icon server settings in the background and starts the Dobson service.
 * When the device is online and the PIP master table is empty, a theme path runs: first
 * LoadThemeServerSettings, then getData's Volley download, then DecodeLatestData writing the
 * "Alphabets" strings into ThemeMaster. Online with a filled table, Charleneaw is started and
 * Rosanne opens at once, and offline Rosanne opens without loading anything. Every branch, success
 * or failure, ends in callHome.
 */
package com.selvavo.nameartsmokeeffect.Alvaae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selvavo.nameartsmokeeffect.Chandra.Charleneaw;
import com.selvavo.nameartsmokeeffect.Chinnatr.DatabaseAdapter;
import com.selvavo.nameartsmokeeffect.ThemeServerSettings;
import com.selvavo.nameartsmokeeffect.King.Dashyh.PromotedApps;
import com.selvavo.nameartsmokeeffect.King.Dashyh.Dobson;
import com.selvavo.nameartsmokeeffect.Mia.IconServerSettings;
import com.selvavo.nameartsmokeeffect.Mia.ConnectionDetector;
import com.selvavo.nameartsmokeeffect.Mia.AppPreferences;
import com.selvavo.nameartsmokeeffect.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Katitiaw extends Activity {

    String AppDataSuccess, TodayTrandingSuccess;
    private static final String TAG_REQUEST = "MY_TAG";
    private RequestQueue mVolleyQueue;
    JSONObject responseAppData;
    JSONArray jsonAppData, jsonTrandingData;
    JSONArray jsonThemeData;
    AppPreferences objPref;
    ConnectionDetector cd;

    DatabaseAdapter objDb;
    SQLiteDatabase myDatabase;
    JsonObjectRequest jsonObjRequest;

    public static String name = "";
    public static String email = "";

    AsyncTask<Void, Void, Void> mRegisterTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        objPref = new AppPreferences(this);


        cd = new ConnectionDetector(this);
        mVolleyQueue = Volley.newRequestQueue(this);
        objDb = new DatabaseAdapter(this);
        // The database is created here, before getData2 asks it for the PIP master size.
        objDb.createDatabase();

        try {
            // Fresh empty lists replace whatever these static fields held before; Rosanne's back
            // handling reads their sizes to choose how to exit.
            PromotedApps.allAppsArrayList = new ArrayList<>();
            PromotedApps.withBannersArrayList = new ArrayList<>();
            PromotedApps.withoutBannersArrayList = new ArrayList<>();
            PromotedApps.commonAllAppsArrayList = new ArrayList<>();
        } catch (Exception w) {

        }

        // Runs alongside everything below, and its onPostExecute does nothing, so no later step
        // waits for it.
        new LoadIconServerSettings().execute();

        startService(new Intent(Katitiaw.this,Dobson.class));

        try {
            // Offline, the theme path is skipped even when the table is empty, and Rosanne opens
            // after callHome's 500 ms delay.
            if (cd.isConnectingToInternet()) {
                getData2();

            } else {
               callHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData2() {
        // An empty table means the theme images have not been stored yet, so they are fetched;
        // otherwise Charleneaw is started and the stored data is used.
        if (objDb.getPIPMasterSize() == 0) {
            new LoadThemeServerSettings().execute();
            // The flag is written as soon as loading starts, before the download has finished or
            // succeeded.
            objPref.setIsFirstTimeLoading("false");

        }
        else
        {
            Log.e("Service","Started from splash");
            startService(new Intent(Katitiaw.this, Charleneaw.class));
            callHome();
        }
    }

    private void getData() {

        String url = objPref.getDownloadURL();

        // The stored file name is appended directly to the stored download URL with nothing added
        // between them, so any separator must already be part of one of the two values.
        String mainUrl = url + objPref.getFileName();
        Uri.Builder builder = Uri.parse(mainUrl).buildUpon();

        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    // Only the "Alphabets" array is read; if the key is missing, the exception is
                    // caught below and Rosanne opens without anything being stored.
                    jsonThemeData = response.getJSONArray("Alphabets");
                    // callHome is not called here, because DecodeLatestData calls it after the
                    // rows are written.
                    new DecodeLatestData(jsonThemeData, "Alphabets").execute();


                } catch (Exception e) {
                    e.printStackTrace();
                    callHome();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Whatever the error, the next screen opens without theme data.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                callHome();
            }
        });

        // Timeout 30000 ms, one retry, backoff multiplier 1: Volley grows the timeout by timeout ×
        // multiplier, so the retry waits 30000 + 30000 × 1 = 60000 ms, and a silent server holds
        // the splash for about 90 s before the error listener opens Rosanne.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1F));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);

    }

    public void callHome() {

        // The Handler binds to the calling thread's looper, and all callers here run on the main
        // thread (onCreate, Volley listeners, onPostExecute), so the Runnable runs there 500 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                Intent backIntent = new Intent(Katitiaw.this, Rosanne.class);
                startActivity(backIntent);
                // Finishing removes the splash from the back stack, so back from Rosanne does not
                // return here; the transition override comes after startActivity and finish.
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 500);
    }

    /**
     * Writes one downloaded array to the database off the main thread and then opens Rosanne; only
     * the "Alphabets" type stores rows.
     */
    public class DecodeLatestData extends AsyncTask<Object, Integer, String> {

        JSONArray jsonArr;

        String type;

        public DecodeLatestData(JSONArray response, String type) {
            jsonArr = response;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {

            try {

                // Opens the database by name in app-private mode into the activity field
                // myDatabase, which the finally block closes again.
                myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);

                if (type.equalsIgnoreCase("Alphabets")) {
                    String InsertImageMasterQuery = "INSERT INTO ThemeMaster(Images) VALUES (?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    // One transaction wraps all inserts, so they are committed together rather
                    // than one by one.
                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {

                            // The compiled statement is reused for every element, and clearing the
                            // bindings first keeps one row's value from carrying into the next.
                            InsertImageMasterStatement.clearBindings();
                            // Each element is stored in its string form in the Images column, one
                            // row per array element.
                            InsertImageMasterStatement.bindString(1, jsonArr.getString(i));
                            InsertImageMasterStatement.execute();

                        }
                        jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("Alphabets ", " :: " + jsonArr.getString(jsonArr.length() - 1));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached even when the loop throws, because the inner catch swallows the
                    // exception; the transaction is then still marked successful, which keeps the
                    // rows inserted before the failure.
                    InsertImageMasterStatement.close();
                }
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();
            }catch (Exception e){
                e.printStackTrace();
                System.gc();
            }finally {
                Log.e("Insert ", "Data Success");
                // Closes the database on every path; the log line just above is written even when
                // the inserts failed.
                myDatabase.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Both branches call callHome, so Rosanne opens once the background work ends,
            // whatever was stored.
            if (type.equalsIgnoreCase("Alphabets")) {

                callHome();

            } else {

                callHome();

            }

        }
    }


    /**
     * Loads the theme server settings off the main thread and then starts the download in getData;
     * getData2 runs it only when the PIP master table is empty.
     */
    public class LoadThemeServerSettings extends AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... voids) {

            try {

                // Exceptions are only printed, so a failed load still leads to getData, which then
                // reads whatever download URL and file name the preferences hold.
                ThemeServerSettings.load("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE",getApplicationContext());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The download only starts once loading the settings has finished, whether or not it
            // threw.
            getData();
        }
    }

    public class LoadIconServerSettings extends AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... voids) {

            try {

                IconServerSettings.load("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE",getApplicationContext());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);



        }
    }
}
