/*
 * Result handler for posting a comment: a failure shows the message as a long toast, and success
 * reloads the comment list through the listener's fragment.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class CommentSubmitCallback implements HttpInterface {
    final CommentCommitListener commitListener;

    CommentSubmitCallback(CommentCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    @Override public void onFail(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override public void onSuccess(Object object) {
        this.commitListener.fragment.loadComments();
    }
}
