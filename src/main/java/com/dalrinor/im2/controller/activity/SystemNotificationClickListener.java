/*
 * Click listener that dims the window to 0.7 alpha and opens the activity's module dropdown,
 * passing the toolbar background view to its show call.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.common.manager.WSManager;

class SystemNotificationClickListener implements View.OnClickListener {
  final SystemNotificationActivity activity;

  SystemNotificationClickListener(SystemNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    WSManager.setWindowAlpha(0.7f);
    activity.moduleMenu.show(activity.toolBarBackgroundView());
  }
}
