/*
 * Reports only a Boolean outcome and has no separate error method.
 */
package com.ixlelio.ggyd.layer;

public interface NodataCallback {
    void notifySuccess(Boolean aBoolean);
}
