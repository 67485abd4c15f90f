/*
 * Wraps the JSON array found under the "list" key of a response object so it can be kept and read
 * back through getDivide. setDivide stores the reference it is given, so the array is not copied
 * or parsed into items.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModeArray extends Application implements Serializable
{

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public ModeArray createFromParcel(Parcel source)
        {
            return new ModeArray();
        }

        @Override
        public ModeArray[] newArray(int size)
        {
            return new ModeArray[size];
        }
    };

    // declare json array
    private JSONArray divide;

    public ModeArray()
    {
        // Empty constructor
    }

    /**
     * When "list" is missing or is not an array, divide stays null and the whole object is logged.
     * If json itself is null, building the log message throws, and that error leaves the
     * constructor.
     */
    public ModeArray(JSONObject json)
    {

        // Map values
        try
        {
            setDivide( json.getJSONArray( "list" ) );
        }
        catch ( Throwable t )
        {
            try
            {
                Log.e( "Notify", "Could not parse malformed JSON: \"" + json.toString() + "\"" );
            }
            catch ( Throwable t1 )
            {
                throw t1;
            }
        }
    }

    public void setDivide( JSONArray divide )
    {
        this.divide = divide;
    }

    public JSONArray getDivide()
    {
        return divide;
    }


}
