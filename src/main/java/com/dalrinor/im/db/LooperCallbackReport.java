/*
 * Handler callback that hands its stored value to the HttpInterface's onSuccess whenever a message
 * arrives, ignoring the message content.
 */
package com.dalrinor.im.db;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.common.interfaces.HttpInterface;

public class LooperCallbackReport<T> implements Handler.Callback {
    private HttpInterface<T> listener;
    private T t;

    public LooperCallbackReport(HttpInterface<T> listener, T t) {
        this.listener = listener;
        this.t = t;
    }

    @Override
    public boolean handleMessage(Message msg) {
        listener.onSuccess(t);
        return true;
    }
}
