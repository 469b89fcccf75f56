/*
 * Forwards the relation list fragment's item count to ApprovalDetailViewActivity.updatePageCount
 * with first argument 2, the counterpart of the comment count listener that passes 1.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.relation.RelationListFragment;

class ApprovalDetailViewRelationCountListener implements RelationListFragment.DataSourceListener {
  final ApprovalDetailViewActivity activity;

  ApprovalDetailViewRelationCountListener(ApprovalDetailViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void dataSourceCount(Integer count) {
    activity.updatePageCount(2, count);
  }
}
