/*
 * Debounced click listener that relays each accepted click, with the clicked view, to
 * ApprovalDetailActivity.onClick, so ButterKnife's repeat-click filtering applies before the
 * activity reacts.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApprovalDetailSecondClickListener extends DebouncingOnClickListener {
  final ApprovalDetailActivity_ViewBinding binding;

  final ApprovalDetailActivity activity;

  ApprovalDetailSecondClickListener(ApprovalDetailActivity_ViewBinding binding,
      ApprovalDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
