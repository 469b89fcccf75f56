/*
 * Opens the advanced-search screen that matches the "module" extra in the launch intent of the
 * hosting DataCenterActivity.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.content.Intent;
import android.view.View;

class AdvancedSearchClickListener implements View.OnClickListener {
    final DataCenterActivity activity;

    AdvancedSearchClickListener(DataCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The value is checked against attendance, approve, task and report, in that order. The
        // extra must be present and must be one of these four values for a target screen to be
        // chosen.
        if (activity.getIntent().getStringExtra("module").equals("attendance")) {
            intent = new Intent(activity, AttendanceAdvancedSearchActivity.class);
        } else if (activity.getIntent().getStringExtra("module").equals("approve")) {
            intent = new Intent(activity, ApprovalAdvancedSearchActivity.class);
        } else if (activity.getIntent().getStringExtra("module").equals("task")) {
            intent = new Intent(activity, TaskAdvancedSearchActivity.class);
        } else if (activity.getIntent().getStringExtra("module").equals("report")) {
            intent = new Intent(activity, ReportAdvancedSearchActivity.class);
        }
        activity.startActivity(intent);
    }
}
