/*
 * Click listener that finishes ApprovalSearchActivity whenever its attached view is tapped,
 * closing the search screen.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;

class ApprovalSearchBackClickListener implements View.OnClickListener {
  final ApprovalSearchActivity activity;

  ApprovalSearchBackClickListener(ApprovalSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
