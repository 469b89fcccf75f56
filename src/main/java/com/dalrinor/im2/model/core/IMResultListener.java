/*
 * Callback for an operation that either succeeds or fails with an error message.
 */
package com.dalrinor.im2.model.core;

public interface IMResultListener {

    void onSuccess();

    void onError(String error);
}
