/*
 * Handler.Callback that delivers a value, fixed at construction, to a listener's onSuccess. It
 * runs on whichever thread owns the Handler's looper.
 */
package com.dalrinor.oa.utils;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.common.interfaces.HttpInterface;

/**
 * 类名  LooperCallbackHttp
 * 功能描述 该类主要用于多线程请求，用于回调到 UIThread 中
 *
 **/
public class LooperCallbackHttp<T> implements Handler.Callback {

    private HttpInterface<T> listener;

    private T data;

    public LooperCallbackHttp(HttpInterface<T> listener, T data){
        this.listener = listener;
        this.data = data;
    }

    /**
     * The message content is ignored. Returning true marks the message as consumed, so the
     * Handler's own handleMessage is not invoked.
     */
    @Override
    public boolean handleMessage(Message msg) {
        listener.onSuccess(data);
        return true;
    }
}
