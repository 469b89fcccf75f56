/*
 * Click listener that opens SystemNotificationUnreadActivity with the current moduleType as the
 * "moduleType" extra; the value is read at click time, so the latest dropdown pick is sent.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;
import android.view.View;

class SystemNotificationUnreadClickListener implements View.OnClickListener {
  final SystemNotificationActivity activity;

  SystemNotificationUnreadClickListener(SystemNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity,SystemNotificationUnreadActivity.class);
    intent.putExtra("moduleType",activity.moduleType);
    activity.startActivity(intent);
  }
}
