/*
 * Holds a sector with a name, a permalink, a user tag and an id, plus a check flag that starts
 * false and that only setCheck changes. Each JSON key is read on its own, with "user_tag" feeding
 * userTag, so an absent key leaves just that field unset. Equality and hashing use only the id.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class Sector extends Application implements Serializable
{
    /**
     * Ignores the parcel and returns a sector with id 0, so every sector rebuilt this way is equal
     * to every other one under equals.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Sector createFromParcel(Parcel source)
        {
            return new Sector();
        }

        @Override
        public Sector[] newArray(int size)
        {
            return new Sector[size];
        }
    };

    private String name, userTag, permalink;
    int id;
    /**
     * Not part of equals or hashCode, so two sectors with the same id but different check values
     * still compare equal.
     */
    boolean check = false;

    public Sector()
    {
    }

    public Sector(JSONObject json)
    {
        try
        {
            setName( json.getString( "name" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setPermalink( json.getString( "permalink" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setUserTag( json.getString( "user_tag" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setId( json.getInt( "id" ) );
        }
        catch ( Throwable t )
        {
        }

    }

    public void setUserTag( String userTag )
    {
        this.userTag = userTag;
    }

    public String getUserTag()
    {
        return userTag;
    }

    public void setPermalink( String permalink )
    {
        this.permalink = permalink;
    }

    public String getPermalink()
    {
        return permalink;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    public boolean getCheck()
    {
        return check;
    }

    public void setCheck( boolean check )
    {
        this.check = check;
    }

    /**
     * Sectors are the same when their ids are, so a deserialized key matches a fetched sector.
     */
    @Override
    public boolean equals( Object other )
    {
        return other instanceof Sector && ( (Sector) other ).id == id;
    }

    @Override
    public int hashCode()
    {
        // Returning id keeps hashCode consistent with equals. Sectors whose "id" key was missing
        // all share id 0, so they collide in hashing and compare equal.
        return id;
    }
}
