/*
 * Click handler on a row's reply button that sets up the adapter's shared comment dialog to answer
 * that comment and shows it from the hosting activity's fragment manager.
 */
package com.dalrinor.common.comment.adapter;

import android.view.View;

import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.workspace.report.utils.ReportUtils;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentListResponseModel model;

    ReplyClickListener(CommentAdapter adapter, CommentListResponseModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        adapter.commentDialog.setHint("回复" + ReportUtils.getMemberName(model.getUid()) + ":");
        // Only a positive id replaces the reply target; otherwise the dialog keeps whatever reply
        // id it already held.
        if (model.getId() > 0) {
            adapter.commentDialog.setReplyCommentId(model.getId());
        }

        // The two instanceof checks are independent, and a context that matches neither type shows
        // nothing.
        if (view.getContext() instanceof BaseActionBarActivity) {
            adapter.commentDialog.showWithHint(((BaseActionBarActivity) view.getContext()).getSupportFragmentManager(), "commentDialog");
        }
        if (view.getContext() instanceof BasicBarActivity) {
            adapter.commentDialog.showWithHint(((BasicBarActivity) view.getContext()).getSupportFragmentManager(), "commentDialog");
        }
    }
}
