/*
 * Handles the server reply for a single report on the detail screen: hides the loading indicator,
 * stores the report, then binds it or shows the empty message.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

class ReportDetailLoadListener implements HttpInterface<HttpResponse<DBMyReport>> {
    final WorkReportDetailActivity activity;

    ReportDetailLoadListener(WorkReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<DBMyReport> resoponse) {
        // Loading is dismissed before the data check, so both branches leave the screen idle.
        activity.dismissLoading();
        activity.report = resoponse.getData();
        // With no data, report stays null and nothing is bound, so the empty view is shown instead.
        if (activity.report != null) {
            activity.emptyView.hide();
            activity.bindReport();
        } else {
            activity.emptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
        }
    }

    @Override
    public void onFail(String errorMsg) {
        activity.dismissLoading();
        // On failure the server's error text is shown in the empty view, not as a toast.
        activity.emptyView.showMessage(errorMsg, R.drawable.no_report);
    }
}
