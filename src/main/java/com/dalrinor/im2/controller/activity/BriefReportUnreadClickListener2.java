/*
 * Opens BriefReportUnreadActivity from BriefReportActivity when the attached view is clicked,
 * using a plain intent with no extras.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;
import android.view.View;

class BriefReportUnreadClickListener2 implements View.OnClickListener {
    final BriefReportActivity activity;

    BriefReportUnreadClickListener2(BriefReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BriefReportUnreadActivity.class);
        activity.startActivity(intent);
    }
}
