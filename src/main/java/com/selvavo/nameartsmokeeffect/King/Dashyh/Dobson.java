package com.selvavo.nameartsmokeeffect.King.Dashyh;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selvavo.nameartsmokeeffect.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started service that fetches the promoted-apps list ({"apps":[{"name", "package", "icon"}]})
 * from the settings' server into the PromotedApps lists, then stops itself. The list has no banners, so
 * every app goes to the lists of all apps and of apps without banners.
 */
public class Dobson extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // The two resources are joined with nothing between them, so any separator has to be part
        // of one of them.
        String url = getString(R.string.server_url) + getString(R.string.apps_file);
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray apps = response.getJSONArray("apps");
                    // Apps are appended and never cleared here, so each start of this service adds
                    // the list again after the entries already present.
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject app = apps.getJSONObject(i);
                        // A missing name, package or icon throws JSONException, which ends the
                        // loop; apps added before it stay in the lists.
                        PromotedApp promotedApp = new PromotedApp(app.getString("name"), app.getString("package"), app.getString("icon"));
                        PromotedApps.allAppsArrayList.add(promotedApp);
                        PromotedApps.withoutBannersArrayList.add(promotedApp);
                        PromotedApps.commonAllAppsArrayList.add(promotedApp);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stops itself after a parse failure too, so each start of the service serves
                // exactly one request.
                stopSelf();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error adds nothing; the lists keep what they already held.
                stopSelf();
            }
        }));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding returns null.
        return null;
    }
}
