/*
 * Opens the advanced search screen that matches the data section the hosting activity was launched
 * for. The section comes from the "clickId" int extra on the activity's intent. The switch maps
 * that value to one of six search activities, and the chosen activity is then started.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.R;

class DataCenterSearchClickListener implements View.OnClickListener {
    final DataCenterWebViewActivity activity;

    DataCenterSearchClickListener(DataCenterWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // A missing extra reads as 0, and any value not listed below leaves intent null.
        switch (activity.getIntent().getIntExtra("clickId", 0)) {
            case R.id.rl_data_approve:
                intent = new Intent(activity, ApprovalAdvancedSearchActivity.class);
                break;
            case R.id.rl_data_attendance:
                intent = new Intent(activity, AttendanceAdvancedSearchActivity.class);
                break;
            case R.id.rl_data_im:
                intent = new Intent(activity, IMAdvancedSearchActivity.class);
                break;
            case R.id.rl_data_report:
                intent = new Intent(activity, ReportAdvancedSearchActivity.class);
                break;
            case R.id.rl_data_task:
                intent = new Intent(activity, TaskAdvancedSearchActivity.class);
                break;
            case R.id.rl_data_team:
                intent = new Intent(activity, TeamAdvancedSearchActivity.class);
                break;
        }
        // A null intent means no section matched, so the click does nothing.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
