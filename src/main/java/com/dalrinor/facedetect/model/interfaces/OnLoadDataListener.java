/*
 * Generic loading callback that returns either a typed result or a failure message.
 */
package com.dalrinor.facedetect.model.interfaces;

public interface OnLoadDataListener<T> {
    void onSuccess(T list);

    void onFailure(String msg);
}
