/*
 * Runs one fetch each time the service is created: onCreate builds the preferences, database
 * adapter and Volley queue, then getData sends a single GET. On the main thread, the response
 * listener pulls the "Alphabets" array and hands it to a DecodeLatestData task. That task writes
 * to the database off the main thread and calls stopSelf when it finishes. A parse failure or any
 * Volley error also calls stopSelf, so each run ends in one of those three places. onBind returns
 * null, so clients can start the service but cannot bind to it.
 */
package com.selvavo.nameartsmokeeffect.Chandra;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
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
import com.selvavo.nameartsmokeeffect.Chinnatr.DatabaseAdapter;
import com.selvavo.nameartsmokeeffect.Mia.ConnectionDetector;
import com.selvavo.nameartsmokeeffect.Mia.AppPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Started service that fetches a JSON list from the download URL held in AppPreferences, stores new
 * entries in ThemeMaster, then stops itself once the rows are written or the fetch fails.
 */
public class Charleneaw extends Service {

    /**
     * Tag attached to the fetch request in getData, so the request can be found by tag in the
     * queue.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * Created once in onCreate, so each service instance has its own Volley queue.
     */
    private RequestQueue mVolleyQueue;
    /**
     * Opened and closed inside DecodeLatestData.doInBackground on the background thread; it is not
     * open outside that method.
     */
    SQLiteDatabase myDatabase;
    String AppDataSuccess,TodayTrandingSuccess;
    AppPreferences objPref;
    ConnectionDetector cd;
    DatabaseAdapter objDb;

    public String CurveMastersuccess = "1";
    JsonObjectRequest jsonObjRequest;
    public static String name = "", email = "";
    /**
     * Only jsonThemeData is assigned, from the response's "Alphabets" array.
     */
    JSONArray jsonAppData,jsonTrandingData,jsonThemeData;
    JSONObject responseAppData;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        objPref = new AppPreferences(this);
        objDb = new DatabaseAdapter(this);
        mVolleyQueue = Volley.newRequestQueue(this);
        // Android calls onCreate once per service instance, so calling startService again while
        // the service is alive does not fetch again.
        getData();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        return null;
    }


    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        super.onDestroy();
        stopSelf();
    }

    private void getData() {
        String url = objPref.getDownloadURL();
        // The file name is appended directly to the download URL with no separator added, so the
        // stored URL must already end where the file name begins. buildUpon adds nothing here, and
        // the string is sent as parsed.
        Uri.Builder builder = Uri.parse(url + objPref.getFileName()).buildUpon();
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, new Response.Listener<JSONObject>() {

              @Override
                public void onResponse(JSONObject response) {

                    try {

                        // getJSONArray throws if the key is missing or is not an array; the catch
                        // below then stops the service without touching the database.
                        jsonThemeData = response.getJSONArray("Alphabets");

                        // execute is called on the main thread, where Volley delivers responses,
                        // as AsyncTask requires.
                        new DecodeLatestData(jsonThemeData, "Alphabets").execute();

                    } catch (Exception e) {
                        e.printStackTrace();
                        stopSelf();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Whatever the error, the service stops; the next start fetches again.
                    if (error instanceof NetworkError) {

                    } else if (error instanceof ServerError) {

                    } else if (error instanceof AuthFailureError) {

                    } else if (error instanceof ParseError) {

                    } else if (error instanceof NoConnectionError) {

                    } else if (error instanceof TimeoutError) {

                    }
                    stopSelf();
                }
            });
        // 30000 ms initial timeout, one retry, backoff multiplier 1.0. Volley grows the timeout by
        // timeout times multiplier, so the retry waits 30000 + 30000 = 60000 ms. The error
        // listener can therefore fire about 90 s after the first attempt.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * Inner class rather than static, so it can use the service's openOrCreateDatabase, objDb and
     * stopSelf. The type string picks the branch, and only "Alphabets" inserts rows.
     */
    public class DecodeLatestData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr;
        String type;


        public DecodeLatestData(JSONArray response, String type) {
            this.jsonArr = response;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            try {
                // Opens the same file name DatabaseAdapter uses. ThemeMaster must already exist,
                // or compileStatement throws and the outer catch skips every insert.
                myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);

                if (type.equalsIgnoreCase("Alphabets")) {
                    String InsertImageMasterQuery = "INSERT INTO ThemeMaster(Images) VALUES (?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    // All inserts share one transaction, so they are committed together at the end
                    // instead of once per row.
                    myDatabase.beginTransaction();
                    // An exception anywhere in this block ends the loop early. Rows already
                    // executed stay in the transaction and are still committed below, because this
                    // catch swallows the exception.
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            // Clears the previous row's value so a stale binding is never reused.
                            InsertImageMasterStatement.clearBindings();
                            String DirName = jsonArr.getString(i);
                            // The check runs on the same open handle inside the transaction, so it
                            // sees rows inserted earlier in this loop. An array ["a","b","a"]
                            // therefore inserts only "a" and "b", and values already in the table
                            // are skipped.
                            if(objDb.CheckStickersRecord(DirName, myDatabase)!=0) {
                                Log.e("Record Found", "Recoard Found "+ DirName);
                            } else {
                                InsertImageMasterStatement.bindString(1, jsonArr.getString(i));
                                InsertImageMasterStatement.execute();
                            }
                        }
                        jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("Alphabets ", " :: " + jsonArr.getString( jsonArr.length() - 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Closed after the inner try, whether the loop completed or threw.
                    InsertImageMasterStatement.close();
                }
                // Marking the transaction successful before ending it is what commits the inserts;
                // ending it without this call would roll them back.
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } finally {
                Log.e("Insert ", "Data Success");
                // Runs even when an exception was caught, so the handle is closed on every path.
                myDatabase.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (type.equalsIgnoreCase("Alphabets")) {
                // Runs on the main thread after doInBackground returns. Both branches stop the
                // service, so the service ends once the write attempt is done, whatever its
                // outcome.
                stopSelf();
            } else {
                stopSelf();
            }

        }
    }

}
