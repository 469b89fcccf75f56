/*
 * Handler callback that passes its stored value to the DMListener's onFinish whenever a message
 * arrives, ignoring the message content.
 */
package com.dalrinor.im.db;

import com.dalrinor.core.model.database.callback.DMListener;
import android.os.Handler;
import android.os.Message;

public class LooperCallback<T> implements Handler.Callback {

    private DMListener<T> listener;
    private T t;

    public LooperCallback(DMListener<T> listener, T t) {
        this.listener = listener;
        this.t = t;
    }

    @Override
    public boolean handleMessage(Message msg) {
        listener.onFinish(t);
        return true;
    }
}
