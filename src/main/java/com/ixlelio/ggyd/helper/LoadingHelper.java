package com.ixlelio.ggyd.helper;

import android.app.Activity;
import android.app.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A plain progress dialog shown while a request runs. Each activity gets its own helper and
 * dialog; hideDialog does nothing when no dialog shows. Only weak references and a showing dialog
 * hold the activity, so the map lets finished activities go.
 */
public class LoadingHelper {
    private static final Map<Activity, LoadingHelper> instances = new WeakHashMap<>();
    private final WeakReference<Activity> activity;
    private ProgressDialog dialog;

    private LoadingHelper(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static LoadingHelper sharedInstance(Activity activity) {
        LoadingHelper instance = instances.get(activity);
        if (instance == null) {
            instance = new LoadingHelper(activity);
            instances.put(activity, instance);
        }
        return instance;
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(activity.get());
            dialog.setMessage("Yükleniyor...");
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
