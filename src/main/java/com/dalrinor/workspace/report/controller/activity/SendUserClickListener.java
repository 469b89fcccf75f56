/*
 * Starts the add-sender flow from the detail screen's title-bar item: it shows the loading
 * indicator and fetches the users the report is already sent to.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.View;

import com.dalrinor.workspace.report.ReportManager;

class SendUserClickListener implements View.OnClickListener {

    final WorkReportDetailActivity activity;

    SendUserClickListener(WorkReportDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading();
        // SentUserLoadCallback dismisses the loading indicator on both success and failure.
        ReportManager.getInstance().getDataManager().getReportSentUser(activity.report.getId(),new SentUserLoadCallback(this));
    }
}
