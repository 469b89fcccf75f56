/*
 * Result callback for a comment posted on NoticeDetailActivity. Failures are shown as a toast. On
 * success it calls showCommentInput, reloads the notice detail with request id 0 and then replies
 * to the notice with the same text.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class NoticeCommentResultListener implements IMResultListener {
  final String text;
  final NoticeDetailActivity activity;

  NoticeCommentResultListener(NoticeDetailActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void onError(String error) {
    ToastUtils.showToast(error);
  }

  @Override
  public void onSuccess() {
    activity.showCommentInput();

    activity.loadDetail(0L);

    activity.replyNotice(text);
  }
}
