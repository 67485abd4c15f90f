package com.ixlelio.ggyd.helper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.imagepicker.model.Image;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Uploads image files to Constants.UploadPhoto + kind (Content, Company or Profile); the service
 * answers {"name": stored file name}. Callbacks always run on the main thread.
 */
public class PhotoUploadHelper {
    private static PhotoUploadHelper instance = null;
    private PhotoUploadHelper(){}

    public static PhotoUploadHelper sharedInstance(){
        if(instance == null){
            instance = new PhotoUploadHelper();
        }
        return instance;
    }

    /**
     * Uploads on a background thread, then hands the stored name to the callback.
     */
    public void uploadSinglePhoto(final Activity activity, final String path, final String kind, final StringCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String name = upload(activity, path, kind);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (name != null) {
                            callback.notifySuccess(name);
                        } else {
                            callback.notifyError();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Uploads the images as Content one after another on the calling thread, so it must not be
     * called on the main thread. The callback gets the stored names in the same order, or
     * notifyError if any upload failed.
     */
    public void uploadArrayPhoto(Activity activity, ArrayList<Image> images, final ListCallback callback){
        ArrayList<String> names = new ArrayList<>();
        for (Image image : images) {
            String name = upload(activity, image.getPath(), "Content");
            if (name == null) {
                names = null;
                break;
            }
            names.add(name);
        }
        final ArrayList<String> result = names;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.notifySuccess(result);
                } else {
                    callback.notifyError();
                }
            }
        });
    }

    /**
     * Sends the file's bytes with the same auth headers as ConnectionService. Returns the stored
     * name, or null on any failure.
     */
    private String upload(Activity activity, String path, String kind){
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Constants.UploadPhoto + kind).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "image/jpeg");
            connection.setRequestProperty("Accept", "application/json");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            if (!preferences.getString("token", "null").equals("null")) {
                connection.setRequestProperty("Authorization", preferences.getString("token", "0"));
                connection.setRequestProperty("User-Name", preferences.getString("mail", "0"));
            }
            OutputStream out = connection.getOutputStream();
            InputStream file = new FileInputStream(path);
            copy(file, out);
            file.close();
            out.close();
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            copy(connection.getInputStream(), answer);
            return new JSONObject(answer.toString("UTF-8")).getString("name");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
