/*
 * Opens the fragment's comment dialog for a new top-level comment, resetting the hint and setting
 * reply id 0 before showing it.
 */
package com.dalrinor.common.comment;

import android.view.View;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class ReplyButtonClickListener implements View.OnClickListener {
    final CommentListFragment fragment;

    ReplyButtonClickListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.commentDialog.setHint("请输入评论内容");
        fragment.commentDialog.setReplyCommentId(0);
        // The fragment's context must be a BasicActivity, or this cast throws ClassCastException.
        fragment.commentDialog.showWithHint(((BasicActivity) fragment.context).getSupportFragmentManager(), "commentDialog");

    }
}
