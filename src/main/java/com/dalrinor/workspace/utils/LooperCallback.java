/*
 * Handler callback that passes a value captured at construction to a DMListener's onFinish, on the
 * thread of the handler's looper.
 */
package com.dalrinor.workspace.utils;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.core.model.database.callback.DMListener;

public class LooperCallback<T> implements Handler.Callback {

    private DMListener<T> listener;
    private T t;

    public LooperCallback(DMListener<T> listener, T t){
        this.listener = listener;
        this.t = t;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The message content is ignored, and returning true marks it as handled.
        listener.onFinish(t);
        return true;
    }
}
