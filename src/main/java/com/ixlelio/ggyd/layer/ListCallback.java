/*
 * Delivers a list of T on success, or an error with no details.
 */
package com.ixlelio.ggyd.layer;

import java.util.ArrayList;

public interface ListCallback<T> {
    void notifySuccess(ArrayList<T> arrayList);
    void notifyError();
}
