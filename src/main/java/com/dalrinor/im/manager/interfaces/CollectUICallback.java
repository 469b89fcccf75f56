/*
 * Callback receiving either a loaded result of type T or an error message.
 */
package com.dalrinor.im.manager.interfaces;

public interface CollectUICallback<T> {
    void onSuccess(T list);
    void onFailure(String errorMsg);
}
