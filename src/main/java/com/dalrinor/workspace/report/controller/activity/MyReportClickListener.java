/*
 * Opens MyReportActivity when the my-report entry in ReportMainActivity is tapped, forwarding the
 * main activity's className as the launch extra.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.View;

// INNER: 我的汇报入口点击
class MyReportClickListener implements View.OnClickListener {
    final ReportMainActivity reportMainActivity;

    MyReportClickListener(ReportMainActivity reportMainActivity) {
        this.reportMainActivity = reportMainActivity;
    }

    @Override
    public void onClick(View v) {
        MyReportActivity.doStartActivity(this.reportMainActivity, this.reportMainActivity.className);
    }
}
