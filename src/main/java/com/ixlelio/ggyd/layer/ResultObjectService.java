/*
 * Receives a JSONObject response on success, or an error with no details.
 */
package com.ixlelio.ggyd.layer;

import org.json.JSONObject;

public interface ResultObjectService {
    void notifySuccess(JSONObject jsonObject);
    void notifyError();
}
