package com.ixlelio.ggyd.helper;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings in the default SharedPreferences, the store ConnectionService and ImageHelper read.
 */
public class PrefencesHelper {
    private static PrefencesHelper instance = null;
    private PrefencesHelper(){}

    public static PrefencesHelper sharedInstance(){
        if(instance == null){
            instance = new PrefencesHelper();
        }
        return instance;
    }

    public void setPreferences(Context context, String key, String value){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * A missing key gives "", never null, since callers compare and log the result.
     */
    public String getPrefences(Context context, String key){
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
