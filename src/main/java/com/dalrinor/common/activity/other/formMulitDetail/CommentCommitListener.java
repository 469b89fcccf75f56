/*
 * Receives a committed comment from the dialog and forwards its text and reply id to the fragment,
 * with a callback that reloads the comments on success.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

import com.dalrinor.common.comment.EditBottomDialog;

class CommentCommitListener implements EditBottomDialog.OnCommentCommitListener {
    final FormMultipleFragment fragment;

    CommentCommitListener(FormMultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onCommit(long replyId, String content) {
        this.fragment.submitComment(content, replyId, new CommentSubmitCallback(this));
    }
}
