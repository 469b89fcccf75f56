/*
 * Database callback that writes the looked-up user's name into the conversation screen's user name
 * field.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ConversationUserInfoListener implements DMListener<DBUserInfo> {
  final ConversationDetailActivity activity;

  ConversationUserInfoListener(ConversationDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish(DBUserInfo userInfo) {
    activity.tvUserName.setText(userInfo.getUsername());
  }

  @Override
  public void onError(String error) {
    // The error goes to DatabaseCallbackUtils with this listener as its source, and the name field
    // keeps the text it already had.
    DatabaseCallbackUtils.notifyError(this,error);
  }
}
