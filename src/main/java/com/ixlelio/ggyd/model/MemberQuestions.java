/*
 * Holds one member question record: an id, the member's id and name, a value, a text, a date and
 * an active flag. The JSON constructor reads each key in its own try block. A missing key, or a
 * value of the wrong type, leaves only that field at its Java default (0, null or false), and the
 * other fields are still filled. Getters and setters only read and write the fields, and the
 * parcel creator builds an empty instance.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class MemberQuestions extends Application implements Serializable
{

    /**
     * createFromParcel reads nothing from the parcel, so an instance rebuilt through it has every
     * field at its default. newArray only returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public MemberQuestions createFromParcel(Parcel source)
        {
            return new MemberQuestions();
        }

        @Override
        public MemberQuestions[] newArray(int size)
        {
            return new MemberQuestions[size];
        }
    };


    private int id, member_id;
    private String member_name;
    private String value, text, date;
    private boolean active;


    public MemberQuestions()
    {
        // Empty constructor
    }

    /**
     * A null json does not throw here: each get call fails with a NullPointerException that its
     * own catch swallows, which gives the same object as the empty constructor.
     */
    public MemberQuestions(JSONObject json)
    {
        // Map values
        try
        {
            setMember_name( json.getString( "member_name" ) );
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
        try
        {
            setMember_id( json.getInt( "member_id" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setValue( json.getString( "value" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setText( json.getString( "text" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setDate( json.getString( "date" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            // getBoolean also accepts the strings "true" or "false" in any case; any other value
            // leaves active at false.
            setActive( json.getBoolean( "active" ) );
        }
        catch ( Throwable t )
        {
        }

    }

    public int getId()
    {
        return id;
    }

    public int getMember_id()
    {
        return member_id;
    }

    public String getMember_name()
    {
        return member_name;
    }

    public String getValue()
    {
        return value;
    }

    public String getText()
    {
        return text;
    }

    public String getDate()
    {
        return date;
    }

    public boolean getActive()
    {
        return active;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public void setMember_id( int member_id )
    {
        this.member_id = member_id;
    }

    public void setMember_name( String member_name )
    {
        this.member_name = member_name;
    }

    public void setValue( String value )
    {
        this.value = value;
    }

    public void setText( String text )
    {
        this.text = text;
    }

    public void setDate( String date )
    {
        this.date = date;
    }

    public void setActive( boolean active )
    {
        this.active = active;
    }

}
