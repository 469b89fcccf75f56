/*
 * Receives the result of a database lookup for a chat session and hands it to the config screen so
 * the screen can show that session's state. Errors are passed on to
 * DatabaseCallbackUtils.notifyError with this listener.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBSession;

public final class ChatConfigSessionListener implements DMListener {

    public ChatConfigSessionListener(ChatConfigActivity activity) {
        super();
        this.activity = activity;
    }

    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    public final void onFinish(Object object) {
        // The listener implements the raw DMListener, so the result arrives as Object and is cast
        // here; a value that is not a DBSession throws ClassCastException.
        this.activity.bindSessionState((DBSession) object);
    }

    private final ChatConfigActivity activity;
}
