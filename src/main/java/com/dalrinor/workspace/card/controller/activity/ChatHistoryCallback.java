/*
 * Forwards chat history loaded from the database to the chat activity, together with the reload
 * flag fixed at construction. This lets one activity method handle both reload and non-reload
 * results.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class ChatHistoryCallback implements DMListener {

    public ChatHistoryCallback(CardChatActivity cardChatActivity, boolean isReload) {
        this.activity = cardChatActivity;
        this.reload = isReload;
    }

    private final CardChatActivity activity;
    private final boolean reload;

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(Object list) {
        // The raw DMListener type delivers an Object, which is cast to List here. A non-list
        // result would throw ClassCastException.
        this.activity.onHistoryLoaded(this.reload, (List) list);
    }
}
