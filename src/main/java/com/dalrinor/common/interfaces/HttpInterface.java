/*
 * Callback pair: a typed response on success, a message on failure.
 */
package com.dalrinor.common.interfaces;

public interface HttpInterface<T> {

    /** 请求成功 */
    public void onSuccess(T response);
    /** 请求失败 */
    public void onFail(String message);
    
}
