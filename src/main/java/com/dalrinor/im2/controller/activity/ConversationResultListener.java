/*
 * Result callback for text posted from ConversationDetailActivity. A failure is shown as a toast
 * with the error message. On success the comment panel is restored and two activity helpers run,
 * the second of them given the posted text.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class ConversationResultListener implements IMResultListener {
  final String text;
  final ConversationDetailActivity activity;

  ConversationResultListener(ConversationDetailActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void onError(String error) {
    ToastUtils.showToast(error);
  }

  @Override
  public void onSuccess() {
    activity.showCommentPanel();

    ConversationDetailActivity.access$7000(activity, 0L);

    ConversationDetailActivity.access$7400(activity, text);
  }
}
