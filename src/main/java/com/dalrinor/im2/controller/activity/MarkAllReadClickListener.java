package com.dalrinor.im2.controller.activity;

import android.view.View;

/**
 * "全标已读" on the unread notification list: marks every notification of the module read.
 */
class MarkAllReadClickListener implements View.OnClickListener {

    final SystemNotificationUnreadActivity activity;

    MarkAllReadClickListener(SystemNotificationUnreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity's fragment must exist by the time of the click.
        activity.fragment.markAllRead();
    }
}
