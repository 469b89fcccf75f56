/*
 * Callback that receives either a typed result or a failure message.
 */
package com.dalrinor.im2.oldcode.adapter.manager.interfaces;

/**
 * UI线程收集返回值回调
 *
 * @param <T> onSuccess回调返回的类型
 */
public interface CollectUICallback<T> {

    void onSuccess(T result);

    void onFailure(String msg);
}
