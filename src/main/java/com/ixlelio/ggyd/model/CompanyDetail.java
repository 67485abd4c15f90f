/*
 * Takes a company's fields from a JSONObject once, in the constructor; afterwards the getters only
 * return the stored values, and nothing in the class changes them. Every field is an int or a
 * String, so Java serialization can write the whole object. Field names match the JSON keys, which
 * is why some getters keep underscores, such as getMember_id.
 */
package com.ixlelio.ggyd.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A company with all its fields, read from a JSON object whose keys are the field names. A missing
 * key gives "" (0 for the ids); a JSON null arrives as the text "null", which the screens check for.
 */
public class CompanyDetail implements Serializable {
    private int id;
    private int member_id;
    /**
     * Every string field is read with the same "" fallback, so none is null after construction.
     */
    private String name, position, about, address, phone, fax, email, website, facebook, instagram, linkedin, youtube, twitter, picture, tags, member_name;

    public CompanyDetail(JSONObject data) {
        // optInt gives 0 for a missing key, a JSON null or text that is not a number; numeric text
        // such as "12" is converted to 12.
        id = data.optInt("id");
        member_id = data.optInt("member_id");
        // optString turns non-string values into their text, so a number 5551234 under a key
        // becomes "5551234".
        name = data.optString("name", "");
        position = data.optString("position", "");
        about = data.optString("about", "");
        address = data.optString("address", "");
        phone = data.optString("phone", "");
        fax = data.optString("fax", "");
        email = data.optString("email", "");
        website = data.optString("website", "");
        facebook = data.optString("facebook", "");
        instagram = data.optString("instagram", "");
        linkedin = data.optString("linkedin", "");
        youtube = data.optString("youtube", "");
        twitter = data.optString("twitter", "");
        picture = data.optString("picture", "");
        tags = data.optString("tags", "");
        member_name = data.optString("member_name", "");
    }

    public int getId() {
        return id;
    }

    /**
     * The getter keeps the underscore of the JSON key "member_id".
     */
    public int getMember_id() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getAbout() {
        return about;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getFax() {
        return fax;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getPicture() {
        return picture;
    }

    public String getTags() {
        return tags;
    }

    public String getMember_name() {
        return member_name;
    }
}
