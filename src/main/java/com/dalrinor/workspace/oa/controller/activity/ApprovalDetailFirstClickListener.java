/*
 * Debounced click handler: the ButterKnife base class drops a click that follows the previous one
 * too quickly, and each accepted click passes its view to ApprovalDetailActivity.onClick.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApprovalDetailFirstClickListener extends DebouncingOnClickListener {
  final ApprovalDetailActivity_ViewBinding binding;

  final ApprovalDetailActivity activity;

  ApprovalDetailFirstClickListener(ApprovalDetailActivity_ViewBinding binding,
      ApprovalDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
