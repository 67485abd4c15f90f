/*
 * Holds one career entry parsed from a JSON object: the company name, position, description, start
 * and end. Each key is read in its own try block, so a key that fails only leaves that field
 * unset. The String getters return an empty string both for an unset field and for the literal
 * text "null", so their results can be shown without checks.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class Career extends Application implements Serializable {
    int id;
    private String name;
    private String position;
    private String about;
    private String begining;
    private String ending;
    public Career()
    {
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        // createFromParcel ignores the Parcel and returns an empty Career.
        public Career createFromParcel(Parcel in) {
            return new Career();
        }

        public Career[] newArray(int size) {
            return new Career[size];
        }
    };
    public Career(JSONObject data) {
        try {
            // The name field is filled from the company key.
            this.setName(data.getString("company"));
        } catch (Throwable t) {
        }
        try {
            // If id is missing, it stays 0.
            this.setId(data.getInt("id"));
        } catch (Throwable t) {
        }
        try {
            this.setPosition(data.getString("position"));
        } catch (Throwable t) {
        }
        try {
            this.setAbout(data.getString("about"));
        } catch (Throwable t) {
        }
        try {
            this.setBegining(data.getString("begining"));
        } catch (Throwable t) {
        }
        try {
            this.setEnding(data.getString("ending"));
        } catch (Throwable t) {
        }
    }
    public void setEnding( String ending ) {
        this.ending = ending;
    }
    public String getEnding() {
        // For {"ending": null}, getString yields the text "null", and this check turns it into an
        // empty string. An absent key leaves the field null, which also returns an empty string.
        if(ending == null || ending.equals("null"))
            return "";
        return ending;
    }
    public void setBegining( String begining ) {
        this.begining = begining;
    }
    public String getBegining() {
        // The same rule applies to the start value: both null and "null" become an empty string.
        if(begining == null || begining.equals("null"))
            return "";
        return begining;
    }
    public void setAbout( String about ) {
        this.about = about;
    }
    public String getAbout() {
        // The description is blanked in the same way when it is null or the text "null".
        if(about == null || about.equals("null"))
            return "";
        return about;
    }
    public void setPosition( String position ) {
        this.position = position;
    }
    public String getPosition() {
        if(position == null || position.equals("null"))
            return "";
        return position;
    }
    public void setName( String name ) {
        this.name = name;
    }
    public String getName() {
        if(name == null || name.equals("null"))
            return "";
        return name;
    }
    public void setId( int id ) {
        this.id = id;
    }
    public int getId() {
        return id;
    }
}
