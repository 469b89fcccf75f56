/*
 * Handles a text-only commit from the bottom edit dialog by hiding the keyboard and then
 * submitting the comment for the fragment's business and task type with no attachments.
 */
package com.dalrinor.common.comment;

import com.dalrinor.core.utils.KeyboardUtils;

class CommitCommentListener implements EditBottomDialog.OnCommentCommitListener {
    final CommentListFragment fragment;

    CommitCommentListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommit(long replyCommentId, String content) {
        KeyboardUtils.hideSoftInput(fragment.getBarActivity());
        fragment.submitComment(fragment.businessId, fragment.taskType, replyCommentId, content, null);
    }
}
