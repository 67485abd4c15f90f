/*
 * Delivers a single T value on success, or an error with no details.
 */
package com.ixlelio.ggyd.layer;

public interface ObjectCallback<T> {
    void notifySuccess(T t);
    void notifyError();
}
