/*
 * Refreshes the unread system notification fragment each time the bound view is clicked.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

class SystemNotificationUnreadClickListener2 implements View.OnClickListener {
    final SystemNotificationUnreadActivity activity;

    SystemNotificationUnreadClickListener2(SystemNotificationUnreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fragment.refresh();
    }
}
