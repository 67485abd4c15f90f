/*
 * Pairs a company id with a sector id and carries a name, all filled from the "name", "company_id"
 * and "sector_id" keys of a JSON object. Each key is read in its own try block, so an absent or
 * non-numeric id stays 0 while the other fields are still set. Unlike the other model types here,
 * it declares no parcel creator.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;

import java.io.Serializable;

import org.json.JSONObject;

public class SectorCompany extends Application implements Serializable
{
    private String name;
    int company_id, sector_id;

    public SectorCompany()
    {
    }

    public SectorCompany(JSONObject json)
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
            setCompany_id( json.getInt( "company_id" ) );
        }
        catch ( Throwable t )
        {
        }
        try
        {
            setSector_id( json.getInt( "sector_id" ) );
        }
        catch ( Throwable t )
        {
        }


    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setCompany_id( int company_id )
    {
        this.company_id = company_id;
    }

    public int getCompany_id()
    {
        return company_id;
    }

    public void setSector_id( int sector_id )
    {
        this.sector_id = sector_id;
    }

    public int getSector_id()
    {
        return sector_id;
    }
}
