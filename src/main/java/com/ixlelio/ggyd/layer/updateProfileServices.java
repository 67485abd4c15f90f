/*
 * Sends updates for the profile picture, the profile and the company as POST requests, and sends
 * deletions as GET requests. Each outcome is reported to a NodataCallback as true or false. For
 * each operation, a builder stores a new adapter in its own field, and the public method then
 * passes that field to ConnectionService, so the two steps must stay in that order. The picture
 * upload always goes to Constants.UpdateMemberPhoto, while the other calls use a URL from the
 * caller. None of the adapters read the response body.
 */
package com.ixlelio.ggyd.layer;

import android.app.Activity;

import com.android.volley.Request;
import com.ixlelio.ggyd.connection.ConnectionService;
import com.ixlelio.ggyd.constants.Constants;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class updateProfileServices {
    private static updateProfileServices instance;
    /*
    postService    : update member picture by new data
     */
    private ResultObjectService updateProfilePictureCallback;

    /*
    postService    : update member profile by new data
     */
    private ResultObjectService updateProfileCallback;
    /*
    postService    : update company data by new data
     */
    private ResultObjectService updateCompanyCallback;
    /**
     * The adapter for deleteSmth; it receives a JSON array, unlike the three object adapters
     * above, and is replaced on each call.
     */
    private ResultService deleteService;
    private updateProfileServices() {
    }
    public static updateProfileServices sharedInstance() {
        if (instance == null) {
            instance = new updateProfileServices();
        }
        return instance;
    }
    /*
    update profile( member picture )
     */
    public void updateProfilePicture(Activity activity, Map<Object, Object> params, NodataCallback nodataCallback) {
        // Built before the post so that postDataVolley gets this call's adapter instead of null or
        // an earlier one.
        mUpdateProfilePictureCallback(activity, nodataCallback);
        // The params map is passed on as given; this method adds no keys of its own.
        ConnectionService.sharedInstance(activity).postDataVolley(Constants.UpdateMemberPhoto  , updateProfilePictureCallback, activity, params, Request.Method.POST);
    }
    private void mUpdateProfilePictureCallback(Activity activity, NodataCallback nodataCallback) {
        updateProfilePictureCallback = new ResultObjectService() {
            @Override
            public void notifySuccess(JSONObject jsonObject) {
                // Any successful response counts as true, whatever its content.
                nodataCallback.notifySuccess(true);
            }

            @Override
            public void notifyError() {
                // Failure comes back through notifySuccess(false), because NodataCallback has no
                // error method.
                nodataCallback.notifySuccess(false);
            }
        };
    }

    /*
     update profile data
      */
    public void updateProfile(Activity activity, String url, Map<Object, Object> params, NodataCallback nodataCallback) {
        // Same order as the picture upload: the adapter is built first, then read by the post
        // below.
        mUpdateProfileCallback(activity, nodataCallback);
        // The caller picks the endpoint here, and params carries the profile fields unchanged.
        ConnectionService.sharedInstance(activity).postDataVolley(url  , updateProfileCallback, activity, params, Request.Method.POST);
    }
    private void mUpdateProfileCallback(Activity activity, NodataCallback nodataCallback) {
        updateProfileCallback = new ResultObjectService() {
            @Override
            public void notifySuccess(JSONObject jsonObject) {
                nodataCallback.notifySuccess(true);
            }
            @Override
            public void notifyError() {
                nodataCallback.notifySuccess(false);
            }
        };
    }

    /*
     update company data
      */
    public void updateCompany(Activity activity, String url, Map<Object, Object> params, NodataCallback nodataCallback) {
        // The adapter must exist before postDataVolley reads updateCompanyCallback on the next
        // line.
        mUpdateCompanyCallback(activity, nodataCallback);
        ConnectionService.sharedInstance(activity).postDataVolley(url  , updateCompanyCallback, activity, params, Request.Method.POST);
    }
    private void mUpdateCompanyCallback(Activity activity, NodataCallback nodataCallback) {
        updateCompanyCallback = new ResultObjectService() {
            @Override
            public void notifySuccess(JSONObject jsonObject) {
                nodataCallback.notifySuccess(true);
            }
            @Override
            public void notifyError() {
                nodataCallback.notifySuccess(false);
            }
        };
    }

    /*
     delete experiences or addmission
     @object : NodataCallback
     */
    public void deleteSmth(Activity activity, String url, String id, NodataCallback nodataCallback) {
        // Stores a new deleteService first; the GET below passes that field.
        mDeleteCallback(activity, nodataCallback);
        // The id is appended to url with no separator, so the caller supplies any slash. For
        // example, a url ending in a slash plus id 42 ends in /42. The JSON array that comes back
        // is not inspected.
        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET, activity, url+id, deleteService);
    }
    public void mDeleteCallback(Activity activity, NodataCallback nodataCallback) {
        deleteService = new ResultService() {
            @Override
            public void notifySuccess(JSONArray jsonArray) {
                // Success means only that an array response arrived; its content is not checked.
                nodataCallback.notifySuccess(true);
            }

            @Override
            public void notifyError() {
                // Delete failures are reported as notifySuccess(false).
                nodataCallback.notifySuccess(false);
            }
        };
    }
}
