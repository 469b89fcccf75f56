/*
 * Callback with no payload that reports only whether an operation succeeded or failed.
 */
package com.dalrinor.im2.oldcode.adapter.protocol.presenter;

public interface OnStatusListener {
    void onSuccess();
    void onFailed();
}
