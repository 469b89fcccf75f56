/*
 * Shows a loaded user as the person title in ChatMessageActivity and sends load errors to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class ChatUserInfoListener implements DMListener {

    private final ChatMessageActivity activity;
    public ChatUserInfoListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override
    public final void onFinish(Object result) {
        // The listener is raw, so the result is cast; any non-null value that is not a DBUserInfo
        // throws ClassCastException.
        DBUserInfo granter = (DBUserInfo)result;
        activity.showPersonTitle(granter);
    }

}
