package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

/**
 * Callback for loading one report's detail. Both outcomes dismiss the loading indicator first.
 */
class ReportDetailLoadListener implements HttpInterface<HttpResponse<DBMyReport>> {
    final WorkReportDetailActivity activity;

    ReportDetailLoadListener(WorkReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<DBMyReport> resoponse) {
        activity.dismissLoading();
        activity.emptyView.hide();
        activity.report = resoponse.getData();
        // With no data, report stays null and nothing is bound, but the empty view remains hidden.
        if (activity.report != null) {

            activity.bindReport();
        }
    }

    @Override
    public void onFail(String errorMsg) {
        activity.dismissLoading();
        activity.emptyView.showMessage(errorMsg, R.drawable.no_report);
    }
}
