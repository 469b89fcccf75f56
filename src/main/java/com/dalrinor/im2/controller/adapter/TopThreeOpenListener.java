/*
 * Handles the result of a request made before a top item is opened. An error is shown as a toast.
 * On success the adapter's cancel listener is notified first, if one is set, and then the detail
 * screen for the item's type opens with the item's id: type 1 opens a conversation, 2 a notice and
 * 3 a vote, while any other type only sends the notification.
 */
package com.dalrinor.im2.controller.adapter;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ConversationDetailActivity;
import com.dalrinor.im2.controller.activity.NoticeDetailActivity;
import com.dalrinor.im2.controller.activity.VoteDetailActivity;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.http.response.TopThreeResponse;

class TopThreeOpenListener implements IMResultListener {
    final StickTopAdapter adapter;
    final TopThreeResponse response;

    TopThreeOpenListener(StickTopAdapter adapter, TopThreeResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess() {
        if (adapter.cancelStickListener != null) {
            adapter.cancelStickListener.onCancel();
        }
        switch (response.getType()) {
            case 1:
                ConversationDetailActivity.start(adapter.context, response.getId());
                break;
            case 2:
                NoticeDetailActivity.start(adapter.context, response.getId());
                break;
            case 3:
                VoteDetailActivity.start(adapter.context, response.getId());
                break;
            default:
        }
    }
}
