package com.ixlelio.ggyd.helper;

import android.app.Activity;

import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.ObjectCallback;
import com.ixlelio.ggyd.layer.memberServices;

import java.util.ArrayList;

/**
 * Loads the logged-in member's own Profile, with its companies and careers, afresh on every call.
 */
public class ProfileRequestHelper {
    private static ProfileRequestHelper instance = null;
    private ProfileRequestHelper(){}

    public static ProfileRequestHelper sharedInstance(){
        if(instance == null){
            instance = new ProfileRequestHelper();
        }
        return instance;
    }

    /**
     * The callback gets the Profile, or notifyError when the answer holds none.
     */
    public void getProfile(Activity activity, final ObjectCallback callback){
        memberServices.sharedInstance().getProfileDetail(activity, new ListCallback() {
            @Override
            public void notifySuccess(ArrayList list) {
                if (list.isEmpty()) {
                    callback.notifyError();
                } else {
                    callback.notifySuccess(list.get(0));
                }
            }

            @Override
            public void notifyError() {
                callback.notifyError();
            }
        }, 0, true);
    }
}
