/*
 * Handler callback that passes a value captured at construction to an HttpInterface's onSuccess,
 * on the thread of the handler's looper.
 */
package com.dalrinor.workspace.utils;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.common.interfaces.HttpInterface;

public class LooperCallbackHttp<T> implements Handler.Callback {

    private HttpInterface<T> listener;
    private T t;

    public LooperCallbackHttp(HttpInterface<T> listener, T t){
        this.listener = listener;
        this.t = t;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The message content is ignored, and returning true marks it as handled.
        listener.onSuccess(t);
        return true;
    }
}
