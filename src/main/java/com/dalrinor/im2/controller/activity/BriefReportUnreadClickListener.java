/*
 * Click handler that tells BriefReportUnreadActivity's fragment to mark everything read; the
 * fragment field is read when the click happens.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

class BriefReportUnreadClickListener implements View.OnClickListener {

    final BriefReportUnreadActivity activity;

    BriefReportUnreadClickListener(BriefReportUnreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fragment.markAllRead();
    }
}
