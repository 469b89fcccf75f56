/*
 * A Handler callback holding an HttpInterface and a value. Any message it receives delivers the
 * value to onSuccess, on whichever looper its Handler uses.
 */
package com.dalrinor.workspace.utils;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.common.interfaces.HttpInterface;

public class HttpSuccessCallback<T> implements Handler.Callback {

    private HttpInterface<T> listener;

    private T value;

    public HttpSuccessCallback(HttpInterface<T> listener, T value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public boolean handleMessage(Message message) {
        listener.onSuccess(value);
        // Returning true marks the message handled, so the Handler's own handleMessage is skipped.
        return true;
    }
}
