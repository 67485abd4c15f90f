/*
 * Makes three server calls: posting a title and content form, fetching a text block, and fetching
 * an html page. Each public request method first builds an adapter around the caller's callback
 * and stores it in a shared field (formCallback, textCallback or paperCallback), then passes that
 * field to ConnectionService. Each adapter turns the JSON it receives into a Boolean or a String
 * for the caller. The single shared instance holds only the adapter of the latest call of each
 * kind.
 */
package com.ixlelio.ggyd.layer;

import android.app.Activity;

import com.android.volley.Request;
import com.ixlelio.ggyd.connection.ConnectionService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class otherServices {
    private static otherServices instance;
    /**
     * These adapter fields stay null until their m...Callback builder runs; each request method
     * reads its field straight after building it.
     */
    ResultService textCallback = null;
    ResultObjectService paperCallback = null;
    ResultObjectService formCallback = null;
    private otherServices() {
    }
    public static otherServices sharedInstance() {
        if (instance == null) {
            instance = new otherServices();
        }
        return instance;
    }

    /*
     send contact us or management form
     @object : NodataCallback
     */
    public void sendForm(Activity activity, NodataCallback nodataCallback, String url, String title, String content ) {
        // The form body has exactly two keys, title and content, holding the values as passed in.
        Map<Object, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        // This must come before the post, because formCallback is read when postDataVolley is
        // called. Without it, the first call would pass null, and later calls would pass the
        // previous caller's adapter.
        mFormCallback(activity, nodataCallback);
        ConnectionService.sharedInstance(activity).postDataVolley(url, formCallback, activity, params, Request.Method.POST);
    }
    public void mFormCallback(Activity activity, NodataCallback nodataCallback) {
        formCallback = new ResultObjectService() {
            @Override
            public void notifySuccess(JSONObject jsonObject) {
                // The response body is not read; any success counts as true.
                nodataCallback.notifySuccess(true);
            }
            @Override
            public void notifyError() {
                // Failure arrives as notifySuccess(false), because NodataCallback has no error
                // method.
                nodataCallback.notifySuccess(false);
            }
        };
    }


    /*
    get management text by selected url
     @object : StringCallback
     */
    public void getText(Activity activity, StringCallback stringCallback, String url) {
        mTextCallback(activity, stringCallback);
        // This is a GET that expects a JSON array; the adapter built just above extracts the text
        // from it.
        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET, activity, url, textCallback);
    }
    public void mTextCallback(Activity activity, StringCallback stringCallback) {
        textCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray jsonArray) {
                try {
                    // Takes "text" from the first array element. If the array is empty or the key
                    // is missing, the exception is caught and stringCallback hears of an error.
                    stringCallback.notifySuccess(jsonArray.getJSONObject(0).getString("text"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    stringCallback.notifyError();
                }
            }

            @Override
            public void notifyError() {
                // Request errors reach the caller the same way as parse failures, through
                // notifyError.
                stringCallback.notifyError();
            }
        };
    }

    /*
     get paper management content by selected url
     @object : StringCallback
     */
    public void getPaper(Activity activity, StringCallback stringCallback, String url) {
        // The adapter is built first so that postDataVolley receives this call's paperCallback.
        mPaperCallback(activity, stringCallback);
        // An empty parameter map is sent with the GET method through the same helper used for the
        // form post.
        Map<Object, Object> params = new HashMap<>();
        ConnectionService.sharedInstance(activity).postDataVolley(url, paperCallback, activity, params, Request.Method.GET);
    }
    public void mPaperCallback(Activity activity, StringCallback stringCallback) {
        paperCallback = new ResultObjectService() {
            @Override
            public void notifySuccess(JSONObject jsonObject) {
                try {
                    // A missing "html" key is caught and reported to the caller as an error.
                    stringCallback.notifySuccess(jsonObject.getString("html"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    stringCallback.notifyError();
                }
            }

            @Override
            public void notifyError() {
                // Errors are passed straight through to the caller.
                stringCallback.notifyError();
            }
        };
    }
}
