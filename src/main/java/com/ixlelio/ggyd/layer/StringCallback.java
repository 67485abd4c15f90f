/*
 * Delivers a single String result on success, or an error with no details.
 */
package com.ixlelio.ggyd.layer;

public interface StringCallback {
    void notifySuccess(String string);
    void notifyError();
}
