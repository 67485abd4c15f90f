/*
 * Holds a detail entry tied to a question: an id, a member id and name, the question id as a
 * string, a text, a date and an active flag. The JSON constructor reads each key in its own try
 * block, so an absent or wrongly typed key leaves that field at its default. The question id has
 * no getter or setter under its own name. setValue writes it and getValue reads it, so callers
 * reach it only through those two methods.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class QuestionDetail extends Application implements Serializable
{

    /**
     * Builds an empty detail without reading the parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public QuestionDetail createFromParcel(Parcel source)
        {
            return new QuestionDetail();
        }

        @Override
        public QuestionDetail[] newArray(int size)
        {
            return new QuestionDetail[size];
        }
    };

    /**
     * question_id is a String, so a numeric JSON id arrives in its text form; for example, 12
     * becomes "12".
     */
    private String member_name, question_id, text, date;
    private int id, member_id;
    private boolean active;

    public QuestionDetail()
    {
        // Empty constructor
    }

    public QuestionDetail(JSONObject json)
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
            // The "question_id" key goes into the question_id field through setValue; this
            // constructor reads no "value" key.
            setValue( json.getString( "question_id" ) );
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

    /**
     * Returns question_id, the only field that setValue writes.
     */
    public String getValue()
    {
        return question_id;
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

    public void setValue( String question_id )
    {
        this.question_id = question_id;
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
