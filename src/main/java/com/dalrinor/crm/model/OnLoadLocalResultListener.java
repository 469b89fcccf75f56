/*
 * Single callback that delivers locally loaded data and has no failure path.
 */
package com.dalrinor.crm.model;

public interface OnLoadLocalResultListener<T> {

    void onLocalData(T data);

}
