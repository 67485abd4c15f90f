/*
 * Holds a company's id, name and position parsed from a JSON object. Each key is read in its own
 * try block, so a missing key leaves only that field null or 0. Unlike Career, the getters here
 * return null for unset strings.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class Company extends Application implements Serializable {
    int id;
    private String name;
    private String position;
    public Company()
    {
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Company createFromParcel(Parcel in) {
            // createFromParcel ignores the Parcel and returns an empty Company.
            return new Company();
        }

        public Company[] newArray(int size) {
            return new Company[size];
        }
    };
    public Company(JSONObject data) {
        try {
            this.setName(data.getString("name"));
        } catch (Throwable t) {
        }
        try {
            this.setId(data.getInt("id"));
        } catch (Throwable t) {
        }
        try {
            this.setPosition(data.getString("position"));
        } catch (Throwable t) {
        }
    }
    public void setPosition( String position ) {
        this.position = position;
    }
    public String getPosition() {
        // This may return null when the position key was missing.
        return position;
    }
    public void setName( String name ) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
    public void setId( int id ) {
        this.id = id;
    }
    public int getId() {
        return id;
    }
}
