/*
 * Holds a gallery image url read from the url key of a JSON object. If that read fails, the whole
 * JSON text is logged under the tag Notify and galleryImage stays null.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONObject;

public class Detail extends Application implements Parcelable {
    private int galleryID;
    private String galleryImage;
    private String galleryText;
    public Detail()
    {
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Detail createFromParcel(Parcel in) {
            // createFromParcel ignores the Parcel and returns a Detail with galleryImage null.
            return new Detail();
        }

        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };
    public Detail(JSONObject data) {
        try {
            this.setGalleryImage(data.getString("url"));
        } catch (Throwable t) {
            try {
                // The raw JSON is logged so the entry that failed can be seen.
                Log.e("Notify", "Could not parse malformed JSON: \"" + data.toString() + "\"");
            } finally {
            }
        }
    }
    public void setGalleryImage( String galleryImage ) {
        this.galleryImage = galleryImage;
    }
    public String getGalleryImage() {
        return galleryImage;
    }

    @Override
    public int describeContents() {
        // A return of 0 means no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
