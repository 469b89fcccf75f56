/*
 * One-shot global layout listener: on the given view's next layout pass it unregisters itself,
 * then hands that view to ApprovalDetailViewActivity.showContent.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class ApprovalDetailViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final ApprovalDetailViewActivity activity;

  final View view;

  ApprovalDetailViewLayoutListener(ApprovalDetailViewActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onGlobalLayout() {
    // Removing the listener first means later layout passes do not call showContent again.
    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    activity.showContent(view);
  }
}
