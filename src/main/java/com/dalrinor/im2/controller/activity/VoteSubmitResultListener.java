/*
 * After a successful IM request, shows the comment panel, reloads the vote detail with 0L, then
 * replies with the text given at construction; a failure only shows errorMsg as a toast.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class VoteSubmitResultListener implements IMResultListener {
    final String text;
    final VoteDetailActivity activity;

    VoteSubmitResultListener(VoteDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onSuccess() {
        activity.showCommentPanel();
        activity.loadVoteDetail(0L);

        activity.replyVote(text);
    }
}
