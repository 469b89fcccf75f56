/*
 * Result callback whose failure carries no message; local loads and incremental syncs report
 * through it.
 */
package com.dalrinor.crm.model;

public interface OnLoadDataResultListener<T> {

    void onLoadSuccess(T data);

    void onLoadFailure();

}
