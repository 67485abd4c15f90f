/*
 * Holds one question record built from a JSON object or filled through setters: an id, a member's
 * id and name, a value, a text, a date and an active flag. Its fields and JSON keys match
 * MemberQuestions exactly. Each key is read in its own try block, so a missing or mistyped key
 * only leaves that field at 0, null or false. Getters and setters simply read and write the
 * fields.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class Question extends Application implements Serializable
{

    /**
     * The parcel is not read, so this returns a question with every field at its default.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Question createFromParcel(Parcel source)
        {
            return new Question();
        }

        @Override
        public Question[] newArray(int size)
        {
            return new Question[size];
        }
    };


    private String member_name, value, text, date;
    private int id, member_id;
    private boolean active;

    public Question()
    {
        // Empty constructor
    }

    /**
     * Reads id first, then the member fields, value, text, date and active. Each failure is caught
     * separately, so a partly valid object still gets its good fields.
     */
    public Question(JSONObject json)
    {
        // Map values
        try
        {
            setId( json.getInt( "id" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            // A numeric string such as "7" is converted to 7; any other non-numeric value leaves
            // member_id at 0.
            setMember_id( json.getInt( "member_id" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setMember_name( json.getString( "member_name" ) );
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
