/*
 * Handles a pick in SystemNotificationActivity's module dropdown: the chosen title becomes the
 * screen title and the window alpha returns to full.
 */
package com.dalrinor.im2.controller.activity;

import android.widget.TextView;

import com.dalrinor.common.manager.WSManager;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.telnozo.view.dropdown.DropdownMenu;

class SystemNotificationModuleListener implements DropdownMenu.DropdownMenuListener {
  final SystemNotificationActivity activity;

  SystemNotificationModuleListener(SystemNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(DropdownMenu dropdownMenu, int index, int subIndex, String title, TextView textView) {
    activity.setTitle(title);
    WSManager.setWindowAlpha(1.0f);
    // The menu index is mapped to a module code through PushModuleEnum.valuesOf, and it is stored
    // before refreshFragment runs so the refresh sees the new code.
    activity.moduleType = PushModuleEnum.valuesOf(index).getCode();
    activity.refreshFragment();
  }
}
