/*
 * Adapts a DMListener to Handler.Callback: any message it handles calls onFinish with the value
 * captured at construction, ignoring the message contents, and reports it as handled.
 */
package com.dalrinor.oa.attendance.controller.callback;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.core.model.database.callback.DMListener;

public class LooperCallback<T> implements Handler.Callback {
    private DMListener<T> listener;
    private T t;
    public LooperCallback(DMListener<T> listener,T t){
        this.listener=listener;
        this.t=t;
    }

    @Override
    public boolean handleMessage(Message message) {

        listener.onFinish(t);
        return true;
    }
}
