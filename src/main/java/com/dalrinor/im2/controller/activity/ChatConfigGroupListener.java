/*
 * Delivers the result of a group lookup to the chat config screen. A finished load is cast to
 * DBGroup and passed to the activity's onGroupLoaded, and errors are handed to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

public final class ChatConfigGroupListener implements DMListener {
    private final ChatConfigActivity activity;

    public ChatConfigGroupListener(ChatConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(Object group) {
        this.activity.onGroupLoaded((DBGroup) group);
    }
}
