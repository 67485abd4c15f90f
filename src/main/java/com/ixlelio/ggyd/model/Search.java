package com.ixlelio.ggyd.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One search hit, read from {"id", "type", "name"}. The id is kept as text; type names the kind
 * of hit, such as "Member" or "Company".
 */
public class Search implements Serializable {
    private String id;
    private String type;
    private String name;

    public Search(JSONObject data) {
        id = data.optString("id", "");
        type = data.optString("type", "");
        name = data.optString("name", "");
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
