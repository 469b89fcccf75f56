/*
 * Opens the pending-report screen from ReportMainActivity for a result, with request code 0.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.content.Intent;
import android.view.View;

// INNER: 待写汇报点击
class PendingReportClickListener implements View.OnClickListener {
    final ReportMainActivity reportMainActivity;

    PendingReportClickListener(ReportMainActivity reportMainActivity) {
        this.reportMainActivity = reportMainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.reportMainActivity, PenddingReportActivity.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps the opened screen out of the back stack once the user
        // leaves it; setFlags replaces any other flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        this.reportMainActivity.startActivityForResult(intent, 0);
    }
}
