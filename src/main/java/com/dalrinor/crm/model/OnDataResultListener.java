/*
 * Result callback that carries a value on success and a message string on failure.
 */
package com.dalrinor.crm.model;

public interface OnDataResultListener<T> {

    void onLoadSuccess(T data);

    void onLoadFailure(String msg);
}
