/*
 * Click listener that forwards every click to NoticeDetailActivity.confirmNotice, whichever view
 * was clicked.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

class NoticeConfirmClickListener implements View.OnClickListener {
  final NoticeDetailActivity activity;

  NoticeConfirmClickListener(NoticeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.confirmNotice();
  }
}
