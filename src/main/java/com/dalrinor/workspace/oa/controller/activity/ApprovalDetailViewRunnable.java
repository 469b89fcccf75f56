/*
 * Runnable that calls ApprovalDetailViewActivity.loadData each time it runs, so the load can be
 * scheduled as a task.
 */
package com.dalrinor.workspace.oa.controller.activity;

class ApprovalDetailViewRunnable implements Runnable {
  final ApprovalDetailViewActivity activity;

  ApprovalDetailViewRunnable(ApprovalDetailViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.loadData();
  }
}
