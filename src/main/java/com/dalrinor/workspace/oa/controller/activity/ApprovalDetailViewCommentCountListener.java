/*
 * Receives the comment list fragment's item count and passes it to
 * ApprovalDetailViewActivity.updatePageCount with the fixed first argument 1, unlike the relation
 * listener's 2.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.comment.CommentListFragment;

class ApprovalDetailViewCommentCountListener implements CommentListFragment.DataSourceListener {
  final ApprovalDetailViewActivity activity;

  ApprovalDetailViewCommentCountListener(ApprovalDetailViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void dataSourceCount(Integer count) {
    activity.updatePageCount(1, count);
  }
}
