/*
 * Ends the loading state of the leave-message screen when an operation finishes. On success it
 * empties the message list and refreshes the wrapped adapter; on error it keeps the list and shows
 * the error.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;

class CardLeaveMessageCallback implements DMListener<Boolean> {

    final CardLeaveMessageActivity activity;

    CardLeaveMessageCallback(CardLeaveMessageActivity activity) {
        this.activity = activity;
    }

    public void onError(String error) {
        activity.dismissLoading();
        ToastUtils.toast(error);
    }

    public void onFinish(Boolean result) {
        activity.dismissLoading();
        activity.messages.clear();
        activity.emptyWrapper.notifyDataSetChanged();
    }
}
