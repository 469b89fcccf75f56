/*
 * Generic callback carrying either a result of type T or a failure message.
 */
package com.dalrinor.im.presenter;

public interface OnGetDataListener<T>{
    void onGetDataSuccess(T data);
    void onGetDataFailure(String msg);
}
