/*
 * Handles the incremental sync reply for reports sent to the user. It sorts the inserted rows by
 * report time, stores the first one's time as the increment marker, ends the pull layout's
 * load-more state, and reloads the page through the activity from requestId.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.response.ReportIncrementResponse;
import com.dalrinor.workspace.report.utils.ReportUtils;

import java.util.Collections;

class OtherReportIncrementListener implements HttpInterface<HttpResponse<ReportIncrementResponse<DBMyReport>>> {
    final OtherReportSendMeActivity activity;
    final PullLayoutView pullLayout;
    final long requestId;

    OtherReportIncrementListener(OtherReportSendMeActivity activity, PullLayoutView pullLayout, long requestId) {
        this.activity = activity;
        this.pullLayout = pullLayout;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(HttpResponse<ReportIncrementResponse<DBMyReport>> response) {
        // Sorting is ascending by report_time, so index 0 afterwards holds the earliest inserted
        // report.
        Collections.sort(response.getData().getInsert(), new ReportTimeComparator(this));
        // With no inserted rows the stored increment time is left unchanged.
        if (response.getData().getInsert().size() > 0) {
            // For inserts at times 10, 30 and 20, the sort gives 10, 20, 30 and 10 is saved under
            // this key.
            ReportUtils.setIncrementTime("REPORT_OTHER_LIST_INCREMENT_DB", response.getData().getInsert().get(0).getReport_time());
        }
        if (pullLayout != null) {
            pullLayout.setLoadMoreComplete();
        }
        // The list is rebuilt from requestId with both flags false, after the increment marker is
        // saved.
        activity.loadReportPage(requestId, false, false);
    }

    @Override
    public void onFail(String errorMsg) {
        // On failure the toast comes first, then the load-more state is reset so the user can pull
        // again.
        ToastUtils.showToast(errorMsg);
        if (pullLayout != null) {
            pullLayout.setLoadMoreComplete();
        }
    }
}
