/*
 * Holds one Volley request queue for the whole app. The queue is created on the first init call,
 * with a disk cache in the given context's cache directory. Every request added through this class
 * gets the same timeout and retry policy.
 */
package com.ixlelio.ggyd.connection;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public final class VolleyApplication {

    private static VolleyApplication instance;
    private RequestQueue requestQueue;
    private boolean initialized = false;

    public static final VolleyApplication getInstance() {
        if(instance == null) {
            instance = new VolleyApplication();
        }
        return(instance);
    }

    private VolleyApplication() {}

    /**
     * Repeat calls are ignored, so the first caller's context decides the cache directory. The
     * cache holds up to 1048576 bytes, which is 1 MiB.
     */
    public void init(Context context) {
        if(initialized) {
            return;
        }

        BasicNetwork network = new BasicNetwork(new HurlStack());

        DiskBasedCache cache = new DiskBasedCache(context.getCacheDir(), 1048576);

        requestQueue = new RequestQueue(cache, network);
        requestQueue.start();
        initialized = true;
    }

    /**
     * Throws if init has not run yet.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue != null) {
            return(requestQueue);
        } else
            throw new RuntimeException("Init first");
    }

    public <T> void addToRequestQueue(Request<T> request) {

        int socketTimeout = 30000;//30 seconds
        // Volley's default values allow one retry with a multiplier of 1, so a slow request waits
        // 30 s on the first attempt and 60 s on the retry.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        getRequestQueue().add(request);
    }
}
