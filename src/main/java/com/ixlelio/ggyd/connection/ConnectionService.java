/*
 * Sends JSON requests through the shared queue of VolleyApplication and hands each result to a
 * callback supplied by the caller. volleyArrayList sends a request with no body, expects a JSON
 * array and reports to a ResultService. postDataVolley sends a map as a JSON object body and
 * reports to a ResultObjectService. Both methods first make sure the queue exists, send only when
 * NetworkHelper reports a connection, and attach the same headers, adding the saved login values
 * when they are present. Volley delivers responses and errors on the main thread.
 */
package com.ixlelio.ggyd.connection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixlelio.ggyd.helper.NetworkHelper;
import com.ixlelio.ggyd.layer.ResultObjectService;
import com.ixlelio.ggyd.layer.ResultService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectionService {
    private static ConnectionService instance;
    /**
     * volleyArrayList sets context, connectUrl and finalCallback on each call, so they hold the
     * arguments of the latest array request; postDataVolley does not touch them.
     */
    public Activity context;
    public String connectUrl, body;
    public ResultService finalCallback;
    Map<Object, Object> userParams;

    private ConnectionService() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares the fields above.
     */
    public static ConnectionService sharedInstance(Activity context) {
        if (instance == null) {
            instance = new ConnectionService();
        }
        return instance;
    }

    public void init(Context context) {

    }

    /**
     * method is a Volley request method constant. When no connection is reported, nothing is sent
     * and neither callback method runs.
     */
    public void volleyArrayList(int method, Activity context, String connectUrl, final ResultService finalCallback) {
        // Only the first call ever builds the queue; later calls return at once, so repeating this
        // before every request costs little.
        VolleyApplication.getInstance().init(context);

        this.context = context;
        this.connectUrl = connectUrl;
        this.finalCallback = finalCallback;

        if (NetworkHelper.sharedInstance().internetConnectionAvailable()) {
              // Any exception thrown while the request is built or queued is caught below and ends
              // the call with no callback.
              try {
                // The null argument means the request has no body; if the response does not parse
                // as a JSON array, the error listener runs instead.
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(method, connectUrl, null,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d("True", String.valueOf(response));
                                finalCallback.notifySuccess(response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error != null) {
                            Log.d("Hata", String.valueOf(error));
                            // The callback gets no error details, so the logged VolleyError is the
                            // only record of the cause.
                            finalCallback.notifyError();

                            final NetworkResponse response = error.networkResponse;
                            byte[] data;
                            if (response != null)
                                data = response.data;
                        }
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<>();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        // A missing token yields the default "null", so the login headers are sent
                        // only once a token has been saved. For example, a fresh install sends
                        // just the four fixed headers below. A token stored as the text "null"
                        // counts as missing too.
                        if (!sharedPreferences.getString("token", "null").equals("null")) {
                            headers.put("Authorization", sharedPreferences.getString("token", "0"));
                            headers.put("User-Name", sharedPreferences.getString("mail", "0"));
                        }
                        // These four headers go on every request, whether or not the user is
                        // signed in.
                        headers.put("Content-Type", "application/json");
                        headers.put("Accept", "application/json");
                        headers.put("X-Platform", "android");
                        headers.put("X-Client-Version", "1.1.3");
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json";
                    }
                };
                // Adding through addToRequestQueue applies the shared 30-second retry policy.
                VolleyApplication.getInstance().addToRequestQueue(jsonArrayRequest);
            } catch (Exception e) {
                  //network problem
              }
        }
    }

    /**
     * params becomes the JSON body and methodType picks the HTTP method. params must not be null,
     * because its keys are logged before the try. Unlike volleyArrayList, this method stores
     * nothing in the shared fields.
     */
    public void postDataVolley(String url, final ResultObjectService callback, final Activity context, Map<Object, Object> params, int methodType) {
        VolleyApplication.getInstance().init(context);

        // Only the parameter names are logged; values may hold credentials.
        Log.d("params", String.valueOf(params.keySet()));
        // As with volleyArrayList, when no connection is reported no request is sent and no
        // callback runs.
        if (NetworkHelper.sharedInstance().internetConnectionAvailable()) {
            try {
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(methodType, url, new JSONObject(params),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("data", response.toString());
                                // The whole response object is passed on, and any parsing is left
                                // to the callback.
                                callback.notifySuccess(response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error != null) {
                            Log.d("Hata", String.valueOf(error));
                            JSONObject errorJson = new JSONObject();
                            // As with the array request, the callback learns only that the request
                            // failed.
                            callback.notifyError();

                            final NetworkResponse response = error.networkResponse;
                        }
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<>();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        if (!sharedPreferences.getString("token", "null").equals("null")) {
                            headers.put("Authorization", sharedPreferences.getString("token", "0"));
                            headers.put("User-Name", sharedPreferences.getString("mail", "0"));
                        }
                        headers.put("Content-Type", "application/json");
                        headers.put("Accept", "application/json");
                        headers.put("X-Platform", "android");
                        headers.put("X-Client-Version", "1.1.3");
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json";
                    }
                };
                VolleyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
            } catch (Exception e) {
                //network problem
            }
        }
    }


}
