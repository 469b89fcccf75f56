/*
 * Handles the server reply to a my-report load-more request by ending the pull layout's load-more
 * state and reloading the list through the activity. The requestId given at construction is passed
 * back to loadReportData, so the reload starts from the point the request was made for.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.response.ReportIncrementResponse;

class MyReportLoadMoreListener implements HttpInterface<HttpResponse<ReportIncrementResponse<DBMyReport>>> {
    final MyReportActivity activity;
    final PullLayoutView pullLayout;
    /**
     * Handed back unchanged as the first argument of loadReportData on success.
     */
    final long requestId;

    MyReportLoadMoreListener(MyReportActivity activity, PullLayoutView pullLayout, long requestId) {
        this.activity = activity;
        this.pullLayout = pullLayout;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(HttpResponse<ReportIncrementResponse<DBMyReport>> response) {
        // The pull layout may be absent, so its load-more state is only reset when one was
        // supplied.
        if (pullLayout != null) {
            pullLayout.setLoadMoreComplete();
        }
        // The reply body is not read here; the list is rebuilt by the activity, starting from
        // requestId, with both flags false.
        activity.loadReportData(requestId, false, false);
    }

    @Override
    public void onFail(String errorMsg) {
        // A failure shows a toast and resets the pull layout's load-more state.
        if (pullLayout != null) {
            pullLayout.setLoadMoreComplete();
        }
        ToastUtils.showToast(errorMsg);
    }
}
