/*
 * Receives a JSONArray response on success, or an error with no details.
 */
package com.ixlelio.ggyd.layer;

import org.json.JSONArray;

public interface ResultService {
    void notifySuccess(JSONArray jsonArray);
    void notifyError();
}
