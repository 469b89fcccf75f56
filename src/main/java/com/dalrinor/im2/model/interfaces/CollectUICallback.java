/*
 * Generic callback that reports a favorites operation's typed result or a failure message.
 */
package com.dalrinor.im2.model.interfaces;

/**
 * 收藏夹的回调
 */
public interface CollectUICallback<T> {

    void onSuccess(T obj);

    void onFailure(String msg);
}
