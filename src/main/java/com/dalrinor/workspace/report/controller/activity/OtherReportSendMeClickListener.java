/*
 * Opens OtherReportSendMeActivity when ReportMainActivity's entry for reports sent to the user is
 * tapped, passing along the main activity's className.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.View;

// INNER: 别人发给我的入口点击
class OtherReportSendMeClickListener implements View.OnClickListener {
    final ReportMainActivity reportMainActivity;

    OtherReportSendMeClickListener(ReportMainActivity reportMainActivity) {
        this.reportMainActivity = reportMainActivity;
    }

    @Override
    public void onClick(View v) {
        OtherReportSendMeActivity.doStartActivity(this.reportMainActivity, this.reportMainActivity.className);
    }
}
