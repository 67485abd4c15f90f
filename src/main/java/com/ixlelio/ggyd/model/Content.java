/*
 * Holds a gallery array, a date and a detail text read from a JSON object. Each key is read in its
 * own try block, so one failed key does not stop the others from loading.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class Content extends Application implements Serializable {
    private JSONArray gallery;
    private String date;
    private String detail;

    public Content()
    {
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Content createFromParcel(Parcel in) {
            return new Content();
        }

        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
    public Content(JSONObject data) {
        try {
            // The gallery is kept as the JSONArray it was read as; its elements are left for the
            // caller to parse.
            setGallery(data.getJSONArray("gallery"));
        } catch (Throwable t) {
        }
        try {
            setDate(data.getString("date"));
        } catch (Throwable t) {
        }
        try {
            // When the detail key is missing, detail stays null and getDetail returns null.
            this.setDetail(data.getString("detail"));
        } catch (Throwable t) {
        }
    }
    public void setGallery( JSONArray gallery ) {
        this.gallery = gallery;
    }
    public JSONArray getGallery() {
        // This returns null when the gallery key was missing or was not an array.
        return gallery;
    }
    public void setDate( String date ) {
        this.date = date;
    }
    public String getDate() {
        return date;
    }
    public void setDetail( String detail ) {
        this.detail = detail;
    }
    public String getDetail() {
        return detail;
    }
}
