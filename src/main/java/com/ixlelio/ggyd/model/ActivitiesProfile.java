/*
 * Holds one activity entry built from a JSON object: id, value, text, date, member name, cover
 * image url and an active flag. Each key is read in its own try block that swallows any Throwable.
 * A missing or mistyped key therefore leaves only that field at its default (0, false or null),
 * and the other fields still load. The type and constant fields are never read from JSON; they are
 * filled only through setType and setConst.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class ActivitiesProfile extends Application implements Serializable {
    int id;
    int type;
    private String value;
    private String text;
    private String date;
    private String member_name;
    private String cover;
    private String constant;
    boolean active;
    public ActivitiesProfile()
    {
    }

    /**
     * createFromParcel ignores the Parcel and returns an instance with every field at its default.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ActivitiesProfile createFromParcel(Parcel in) {
            return new ActivitiesProfile();
        }

        public ActivitiesProfile[] newArray(int size) {
            return new ActivitiesProfile[size];
        }
    };
    public ActivitiesProfile(JSONObject data) {
        try {
            this.setValue(data.getString("value"));
        } catch (Throwable t) {
        }
        try {
            // getInt fails on a missing key, which leaves id at 0.
            this.setId(data.getInt("id"));
        } catch (Throwable t) {
        }
        try {
            // The cover is the url of the first element in the cover array. An empty or missing
            // array, or a first element with no url, leaves cover null.
            this.setCover(data.getJSONArray("cover").getJSONObject(0).getString("url"));
        } catch (Throwable t) {
        }
        try {
            // If this read fails, active keeps its default of false.
            this.setActive(data.getBoolean("active"));
        } catch (Throwable t) {
        }
        try {
            this.setMember_name(data.getString("member_name"));
        } catch (Throwable t) {
        }
        try {
            this.setText(data.getString("text"));
        } catch (Throwable t) {
        }
        try {
            this.setDate(data.getString("date"));
        } catch (Throwable t) {
        }
    }
    public void setDate( String date ) {
        this.date = date;
    }
    public String getDate() {
        return date;
    }
    public void setText( String text ) {
        this.text = text;
    }
    public String getText() {
        return text;
    }
    public void setMember_name( String member_name ) {
        this.member_name = member_name;
    }
    public String getMember_name() {
        // Only this getter guards against null, returning an empty string; getText, getDate,
        // getValue, getCover and getConst can return null.
        if(member_name==null)
            return "";
        return member_name;
    }
    public void setType( int type ) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
    /**
     * constant is set only here; the JSON constructor does not touch it.
     */
    public void setConst( String constant ) {
        this.constant = constant;
    }
    public String getConst() { return constant; }
    public void setCover( String cover ) {
        this.cover = cover;
    }
    public String getCover() { return cover; }
    public void setValue( String value ) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
    public void setId( int id ) {
        this.id = id;
    }
    public int getId() {
        return id;
    }
    public void setActive( boolean active ) {
        this.active = active;
    }
    public boolean getActive() {
        return active;
    }
}
