package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;

/**
 * Shows the unread total on the back button of the chat.
 */
class BackBadgeCallback implements DMListener<Integer> {
    final ChatMessageActivity activity;

    BackBadgeCallback(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Integer count) {
        activity.updateTotalBadge(count, null);
    }
}
