/*
 * Holds an event item parsed from a JSON object: id, value, member name, cover url and member id.
 * Each key is read in its own try block, so a missing key leaves only that field at null or 0. The
 * isMember flag is never read from JSON; it stays false until setMember is called.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class Event extends Application implements Serializable {
    int id;
    boolean isMember;
    int memberid;
    private String value;
    private String name;
    private String url;
    public Event()
    {
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Event createFromParcel(Parcel in) {
            // createFromParcel ignores the Parcel and returns an Event with default fields.
            return new Event();
        }

        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
    public Event(JSONObject data) {
        try {
            // The name field is filled from the member_name key.
            this.setName(data.getString("member_name"));
        } catch (Throwable t) {
        }
        try {
            // The url is taken from the first element of the cover array; an empty or missing
            // array leaves url null.
            this.setUrl(data.getJSONArray("cover").getJSONObject(0).getString("url"));
        } catch (Throwable t) {
        }
        try {
            this.setValue(data.getString("value"));
        } catch (Throwable t) {
        }
        try {
            this.setId(data.getInt("id"));
        } catch (Throwable t) {
        }
        try {
            // The key here is spelled memberId, and a missing key leaves memberid at 0.
            this.setMemberid(data.getInt("memberId"));
        } catch (Throwable t) {
        }
    }
    public void setMember( boolean isMember) {
        this.isMember = isMember;
    }
    public Boolean getMember() {
        // The primitive field is boxed on return, so this never returns null.
        return isMember;
    }
    public void setUrl( String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }
    public void setValue( String value ) {
        this.value = value;
    }
    public String getValue() {
        return value;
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
    public void setMemberid( int memberid) {
        this.memberid = memberid;
    }
    public int getMemberid() {
        return memberid;
    }

}
