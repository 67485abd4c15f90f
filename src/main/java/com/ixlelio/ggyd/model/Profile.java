/*
 * Holds a member profile parsed from a JSON object: contact details, social links, a picture, an
 * about text, a date, a numeric id, a mailing-list flag and a type string. The JSON constructor
 * fills each field from the key spelled the same way. Each read is wrapped on its own, so one
 * missing or mistyped key never stops the others. The company-detail and career lists are never
 * read from JSON; they stay null until a caller sets them. The parcel creator yields an empty
 * profile.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class Profile extends Application implements Serializable
{
    /**
     * createFromParcel ignores the parcel, so a profile passed this way arrives with every string
     * null, id 0, maillist false and both lists null.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Profile createFromParcel(Parcel source)
        {
            return new Profile();
        }

        @Override
        public Profile[] newArray(int size)
        {
            return new Profile[size];
        }
    };


    /**
     * Each string starts as null and keeps that value when its key is absent, so code that shows
     * these fields has to handle null.
     */
    private String __type, about, address, date, email, email1, facebook, fax, gender, google,
            instagram, linkedin, name, permalink, phone, picture, twitter, website, youtube;
    private int id;
    /**
     * Defaults to false, and that default cannot be told apart from an explicit false in the JSON.
     */
    private boolean maillist;

    /**
     * Neither constructor touches these lists. Each holds the exact reference its setter was
     * given, so later changes the caller makes to that list show up here.
     */
    private ArrayList<CompanyDetail> companyArrayList;
    private ArrayList<Career> careerArrayList;


    public Profile()
    {
    }

    /**
     * Each key is tried independently, and their order does not matter because no field depends on
     * another. A null json gives the same result as the empty constructor, since every call's
     * NullPointerException is swallowed.
     */
    public Profile(JSONObject json)
    {
        try
        {
            set__type( json.getString( "__type" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setAbout( json.getString( "about" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setAddress( json.getString( "address" ) );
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
            setEmail( json.getString( "email" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setEmail1( json.getString( "email1" ) );
        }
        catch ( Throwable t )
        {
        }

        try
        {
            // Social-link values are kept as the raw strings from the JSON, with no format or link
            // check here.
            setFacebook( json.getString( "facebook" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setFax( json.getString( "fax" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setGender( json.getString( "gender" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setGoogle( json.getString( "google" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            // getInt accepts a number or a numeric string, so "42" gives 42 and "42.9" gives 42; a
            // non-numeric value leaves id at 0.
            setId( json.getInt( "id" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setInstagram( json.getString( "instagram" ) );
        }
        catch ( Throwable t )
        {
        }

        try
        {
            setLinkedin( json.getString( "linkedin" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            // getBoolean takes true/false or the strings "true"/"false" in any case; anything else
            // keeps maillist false.
            setMaillist( json.getBoolean( "maillist" ) );
        }
        catch ( Throwable t )
        {
        }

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
            setPhone( json.getString( "phone" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setPicture( json.getString( "picture" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setTwitter( json.getString( "twitter" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setWebsite( json.getString( "website" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setYoutube( json.getString( "youtube" ) );
        }
        catch ( Throwable t )
        {
        }
    }

    public String get__type()
    {
        return __type;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getPermalink()
    {
        return permalink;
    }

    public String getEmail()
    {
        return email;
    }

    public String getGender()
    {
        return gender;
    }

    public String getPicture()
    {
        return picture;
    }

    public String getWebsite()
    {
        return website;
    }

    public String getAddress()
    {
        return address;
    }

    public String getAbout()
    {
        return about;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getFax()
    {
        return fax;
    }

    public String getEmail1()
    {
        return email1;
    }

    public String getFacebook()
    {
        return facebook;
    }

    public String getTwitter()
    {
        return twitter;
    }

    public String getInstagram()
    {
        return instagram;
    }

    public String getYoutube()
    {
        return youtube;
    }

    public String getGoogle()
    {
        return google;
    }

    public String getLinkedin()
    {
        return linkedin;
    }

    public boolean getMaillist()
    {
        return maillist;
    }

    public String getDate()
    {
        return date;
    }

    /**
     * Returns the stored reference, or null when setCompanyArrayList was never called.
     */
    public ArrayList<CompanyDetail> getCompanyArrayList()
    {
        return companyArrayList;
    }

    /**
     * Null until setCareerArrayList runs, since no constructor fills it.
     */
    public ArrayList<Career> getCareerArrayList()
    {
        return careerArrayList;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setCareerArrayList( ArrayList<Career> careerArrayList )
    {
        this.careerArrayList = careerArrayList;
    }

    public void setCompanyArrayList( ArrayList<CompanyDetail> companyArrayList )
    {
        this.companyArrayList = companyArrayList;
    }

    public void set__type( String __type )
    {
        this.__type = __type;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public void setPermalink( String permalink )
    {
        this.permalink = permalink;
    }

    public void setEmail( String email )
    {
        this.email = email;
    }

    public void setGender( String gender )
    {
        this.gender = gender;
    }

    public void setPicture( String picture )
    {
        this.picture = picture;
    }

    public void setWebsite( String website )
    {
        this.website = website;
    }

    public void setAddress( String address )
    {
        this.address = address;
    }

    public void setAbout( String about )
    {
        this.about = about;
    }

    public void setPhone( String phone )
    {
        this.phone = phone;
    }

    public void setFax( String fax )
    {
        this.fax = fax;
    }

    public void setEmail1( String email1 )
    {
        this.email1 = email1;
    }

    public void setFacebook( String facebook )
    {
        this.facebook = facebook;
    }

    public void setTwitter( String twitter )
    {
        this.twitter = twitter;
    }

    public void setInstagram( String instagram )
    {
        this.instagram = instagram;
    }

    public void setYoutube( String youtube )
    {
        this.youtube = youtube;
    }

    public void setGoogle( String google )
    {
        this.google = google;
    }

    public void setLinkedin( String linkedin )
    {
        this.linkedin = linkedin;
    }

    public void setMaillist( boolean maillist )
    {
        this.maillist = maillist;
    }

    public void setDate( String date )
    {
        this.date = date;
    }
}
