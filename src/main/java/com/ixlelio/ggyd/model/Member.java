package com.ixlelio.ggyd.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A member of the directory, read from {"id", "name"}; a missing name gives "".
 */
public class Member implements Serializable {
    private int id;
    private String name;

    public Member(JSONObject data) {
        id = data.optInt("id");
        name = data.optString("name", "");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
