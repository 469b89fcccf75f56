/*
 * Waits for a database operation's Boolean result and asks the chat activity to reload its history
 * only when the result is true; errors are handed to DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class CardChatFinishListener implements DMListener<Boolean> {
    final CardChatActivity activity;

    CardChatFinishListener(CardChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean result) {
        if (result) {
            activity.loadHistoryMessages(true);
        }
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
