/*
 * Loads the drawer menu from the bundled menu.json asset and hands its active entries to a
 * ListCallback. One instance is created on first use and shared. getMenuList builds a new
 * menuArrayList on every call, so the list from an earlier call is replaced rather than added to.
 */
package com.ixlelio.ggyd.layer;

import android.app.Activity;

import com.ixlelio.ggyd.helper.JsonLoadHelper;
import com.ixlelio.ggyd.model.DrawerMenu;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mainServices {
    private static mainServices instance;
    /*
    menuArrayList    : active menu items
     */
    ArrayList<DrawerMenu> menuArrayList = null;

    private mainServices() {
    }
    public static mainServices sharedInstance() {
        if (instance == null) {
            instance = new mainServices();
        }
        return instance;
    }
    /*
        Get menu list  from assets/menu.json
     */
    public void getMenuList(Activity activity, ListCallback listCallback){
        // The asset is read before the try block, so a failure in this call is not caught here and
        // the callback is not reached.
        String jsonFileString = JsonLoadHelper.sharedInstance().loadJSONFromAsset(activity, "menu.json");

        menuArrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonFileString);
            // All entries sit under the top-level key data; if that key is missing, the
            // JSONException is caught and an empty list is delivered.
            JSONArray mJsonArray = jsonObject.getJSONArray("data");

            for(int i = 0; i < mJsonArray.length(); i++) {
                JSONObject mjsonObject = mJsonArray.getJSONObject(i);
                DrawerMenu drawerMenu = new DrawerMenu( mjsonObject );
                // DrawerMenu keeps isActive false when IsActive is missing or unreadable, so such
                // entries are dropped here.
                if (drawerMenu.getIsActive()) {
                    menuArrayList.add( drawerMenu );
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This runs after a caught JSONException too, so the caller gets whatever was
            // collected. For example, if the third element of data is not an object, the first two
            // active entries are delivered.
            listCallback.notifySuccess(menuArrayList);
        }
    }
}
