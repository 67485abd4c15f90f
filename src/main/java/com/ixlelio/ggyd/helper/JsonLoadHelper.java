/*
 * Reads a text file bundled in the app's assets and returns it as a UTF-8 string, or null if
 * opening or reading fails.
 */
package com.ixlelio.ggyd.helper;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class JsonLoadHelper {

    private static JsonLoadHelper instance = null;
    private JsonLoadHelper(){}

    public static JsonLoadHelper sharedInstance(){

        if(instance == null){
            instance = new JsonLoadHelper();
        }
        return instance;
    }

    public String loadJSONFromAsset(Activity mActivity ,String fileName) {
        String json = null;
        try {
            InputStream is = mActivity.getAssets().open(fileName);

            // The buffer is sized from available() and filled by a single read, so the whole asset
            // must be readable in one call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public void init(Context context){

    }
}
