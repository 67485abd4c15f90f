package com.ixlelio.ggyd.helper.imagepicker.features;

import android.app.Activity;
import android.content.Intent;

import com.ixlelio.ggyd.helper.imagepicker.model.Image;

import java.util.ArrayList;

/**
 * Builder that opens ImagePickerActivity for a result; getImages reads the chosen images back.
 * The picker is a single grid of all device images that allows up to limit images, so multi,
 * returnAfterFirst, folderMode, folderTitle, showCamera and imageDirectory are accepted but change
 * nothing.
 */
public class ImagePicker {
    static final String EXTRA_TITLE = "imageTitle";
    static final String EXTRA_LIMIT = "limit";
    static final String EXTRA_SELECTED_IMAGES = "selectedImages";

    private final Activity activity;
    private final Intent intent;
    private int limit = 1;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, ImagePickerActivity.class);
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker returnAfterFirst(boolean returnAfterFirst) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker folderTitle(String folderTitle) {
        return this;
    }

    public ImagePicker imageTitle(String imageTitle) {
        intent.putExtra(EXTRA_TITLE, imageTitle);
        return this;
    }

    public ImagePicker multi() {
        return this;
    }

    public ImagePicker limit(int limit) {
        this.limit = limit;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker imageDirectory(String directory) {
        return this;
    }

    /**
     * Images shown as already selected; matched by path.
     */
    public ImagePicker origin(ArrayList<Image> images) {
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_IMAGES, images);
        return this;
    }

    public void start(int requestCode) {
        intent.putExtra(EXTRA_LIMIT, limit);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The selection in tap order, from a RESULT_OK intent of the picker.
     */
    public static ArrayList<Image> getImages(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_SELECTED_IMAGES);
    }
}
