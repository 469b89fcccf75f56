/*
 * Opens SubordinatesReportActivity from ReportMainActivity when its entry is tapped, passing the
 * main activity's className along.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.View;

// INNER: 下属的汇报入口点击
class SubordinatesReportClickListener implements View.OnClickListener {
    final ReportMainActivity reportMainActivity;

    SubordinatesReportClickListener(ReportMainActivity reportMainActivity) {
        this.reportMainActivity = reportMainActivity;
    }

    @Override
    public void onClick(View v) {
        SubordinatesReportActivity.doStartActivity(this.reportMainActivity, this.reportMainActivity.className);
    }
}
