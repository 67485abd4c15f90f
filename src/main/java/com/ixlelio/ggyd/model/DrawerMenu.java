/*
 * Describes one navigation drawer entry read from a JSON object: its title, target, modal view
 * name, icon number and an active flag. The keys are capitalised (Title, IsActive, Target,
 * ModalView), except for icon. Each key is read in its own try block that swallows failures.
 * mainServices keeps an entry only when getIsActive returns true, so a missing or unreadable
 * IsActive hides the item.
 */
package com.ixlelio.ggyd.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class DrawerMenu extends Application implements Serializable {
    private String menuTitle;
    /**
     * menuRanking is set only through setMenuRanking; the JSON constructor never reads it.
     */
    private String menuRanking;
    private String menuModalView;
    private String menuTarget;
    private boolean isActive;
    private int icon;
    public DrawerMenu()
    {
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public DrawerMenu createFromParcel(Parcel in) {
            // createFromParcel ignores the Parcel and returns an inactive entry with empty fields.
            return new DrawerMenu();
        }

        public DrawerMenu[] newArray(int size) {
            return new DrawerMenu[size];
        }
    };
    public DrawerMenu(JSONObject data) {
        try {
            this.setMenuTitle(data.getString("Title"));
        } catch (Throwable t) {
        }
        try {
            // If IsActive fails to parse, isActive stays false and mainServices leaves the entry
            // out of the menu.
            this.setActive(data.getBoolean("IsActive"));
        } catch (Throwable t) {
        }
        try {
            this.setMenuTarget(data.getString("Target"));
        } catch (Throwable t) {
        }
        try {
            this.setMenuModalView(data.getString("ModalView"));
        } catch (Throwable t) {
        }
        try {
            // icon is read as an int; a missing key leaves it 0.
            this.setIcon(data.getInt("icon"));
        } catch (Throwable t) {
        }
    }
    public void setIcon( int icon ) {
        this.icon = icon;
    }
    public int getIcon() {
        return icon;
    }
    public void setActive( boolean isActive ) {
        this.isActive = isActive;
    }
    public boolean getIsActive() {
        // mainServices calls this to decide whether the entry goes into the menu list.
        return isActive;
    }

    public void setMenuTarget( String menuTarget ) {
        this.menuTarget = menuTarget;
    }
    public String getMenuTarget() {
        return menuTarget;
    }
    public void setMenuModalView( String menuModalView ) {
        this.menuModalView = menuModalView;
    }
    public String getMenuModalView() {
        return menuModalView;
    }
    public void setMenuRanking( String menuRanking ) {
        this.menuRanking = menuRanking;
    }
    public String getMenuRanking() {
        return menuRanking;
    }
    public void setMenuTitle( String menuTitle ) {
        this.menuTitle = menuTitle;
    }
    public String getMenuTitle() {
        return menuTitle;
    }
}
