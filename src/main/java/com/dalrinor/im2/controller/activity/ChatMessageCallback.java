/*
 * Database callback for ChatMessageActivity: errors are passed to
 * DatabaseCallbackUtils.notifyError, and a finished result, which must be an Integer, is passed to
 * updateBackCount.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class ChatMessageCallback implements DMListener {
    private final ChatMessageActivity activity;

    public ChatMessageCallback(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }

    @Override
    public final void onFinish(Object result) {
        // A non-Integer result throws ClassCastException at this cast.
        this.activity.updateBackCount((Integer)result);
    }
}
