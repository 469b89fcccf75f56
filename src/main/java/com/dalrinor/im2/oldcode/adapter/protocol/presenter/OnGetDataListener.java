/*
 * Callback pair for an async fetch: it gets typed data on success and a reason string on failure.
 */
package com.dalrinor.im2.oldcode.adapter.protocol.presenter;

public interface OnGetDataListener<T> {
    void onGetDataSuccess(T data);
    void onGetDataFailure(String reason);
}
