package com.ixlelio.ggyd.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixlelio.ggyd.base.BaseActivity;

/**
 * Tells whether a network connection is up. It uses the context BaseActivity keeps, so some
 * BaseActivity must have been created first.
 */
public class NetworkHelper {
    private static NetworkHelper instance = null;
    private NetworkHelper(){}

    public static NetworkHelper sharedInstance(){
        if(instance == null){
            instance = new NetworkHelper();
        }
        return instance;
    }

    public boolean internetConnectionAvailable(){
        ConnectivityManager manager = (ConnectivityManager) BaseActivity.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
