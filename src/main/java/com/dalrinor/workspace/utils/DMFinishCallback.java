/*
 * A Handler callback holding one listener and one value. Any message it receives passes the value
 * to onFinish, on the Handler's looper; AppUtils2.notifyFinish relies on this.
 */
package com.dalrinor.workspace.utils;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.core.model.database.callback.DMListener;

public class DMFinishCallback<T> implements Handler.Callback {

    private DMListener<T> listener;

    private T value;

    public DMFinishCallback(DMListener<T> listener, T value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public boolean handleMessage(Message message) {
        listener.onFinish(value);
        // Returning true marks the message handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
