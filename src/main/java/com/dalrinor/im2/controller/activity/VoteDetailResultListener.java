/*
 * After a successful IM request, reloads the vote detail with 0L and then shares the vote; a
 * failure only shows errorMsg as a toast.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class VoteDetailResultListener implements IMResultListener {
    final VoteDetailActivity activity;

    VoteDetailResultListener(VoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onSuccess() {
        activity.loadVoteDetail(0L);
        activity.shareVote();
    }
}
