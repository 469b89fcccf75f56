/*
 * Callback that reports only success or failure, with no data.
 */
package com.dalrinor.im.presenter;

public interface OnStatusListener {
    void onSuccess();
    void onFailed();
}
