/*
 * Handles the answer to saving a vote. The loading indicator is dismissed on both paths. On
 * success, the vote message is sent with the text, the options as JSON and the returned
 * requestAck, and the screen then finishes. On error, a toast shows the message.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.VoteContent;

class VoteSaveListener implements DMListener<String> {
    final VoteCreateActivity activity;
    final VoteContent content;
    final String text;

    VoteSaveListener(VoteCreateActivity activity, String text, VoteContent voteContent) {
        this.activity = activity;
        this.text = text;
        this.content = voteContent;
    }

    @Override 
    public void onFinish(String requestAck) {
        this.activity.dismissLoading();
        this.activity.sendVoteMessage(this.text, JSONUtils.toJson(this.content.getOptions()), requestAck);
        // finish comes after sendVoteMessage, so the message is sent before the screen closes.
        this.activity.finish();
    }

    @Override 
    public void onError(String error) {
        this.activity.dismissLoading();
        ToastUtils.showToast(error);
    }
}
