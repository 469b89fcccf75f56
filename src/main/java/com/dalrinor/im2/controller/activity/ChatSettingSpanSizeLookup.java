/*
 * Tells the settings grid how many columns each item uses: view type 1 takes 5 columns and any
 * other type takes 1. Each choice is logged.
 */
package com.dalrinor.im2.controller.activity;

import android.support.v7.widget.GridLayoutManager;

import app.log.LogUtil2;

class ChatSettingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final ChatSettingActivity activity;

  ChatSettingSpanSizeLookup(ChatSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getSpanSize(int position) {
    LogUtil2.logWarning(" position => " + position);
    // 成员项占满一行
    if(activity.adapter.getItemViewType(position) == 1) {
      LogUtil2.logWarning(" TYPE_MEMBER");
      // This must not exceed the grid's span count, or GridLayoutManager rejects the item.
      return 5;
    } else {
      LogUtil2.logWarning(" default ");
      return 1;
    }
  }
}
