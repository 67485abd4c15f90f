package com.ixlelio.ggyd.helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splits a gallery into pages for the gallery pager.
 */
public class ModeDivideHelper {
    private static ModeDivideHelper instance = null;
    private ModeDivideHelper(){}

    public static ModeDivideHelper sharedInstance(){
        if(instance == null){
            instance = new ModeDivideHelper();
        }
        return instance;
    }

    /**
     * Returns one {"list": [...]} object (as ModeArray reads it) per page of at most size items,
     * in order: 14 items with size 6 give pages of 6, 6 and 2.
     */
    public JSONArray makeMode(int size, JSONArray items) throws JSONException {
        JSONArray pages = new JSONArray();
        JSONArray page = null;
        for (int i = 0; i < items.length(); i++) {
            if (i % size == 0) {
                page = new JSONArray();
                pages.put(new JSONObject().put("list", page));
            }
            page.put(items.get(i));
        }
        return pages;
    }
}
