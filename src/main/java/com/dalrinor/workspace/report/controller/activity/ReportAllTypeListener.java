/*
 * Receives the server's list of every report type for the pending-report screen and stores it in
 * the activity's allTypeReports, reaching the activity through the local listener that started the
 * request.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;

import java.util.List;

class ReportAllTypeListener implements HttpInterface<HttpResponse<List<MyReportAllTypeBean>>> {
    final PenddingReportLocalListener owner;

    ReportAllTypeListener(PenddingReportLocalListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpResponse<List<MyReportAllTypeBean>> response) {
        // A null response leaves the previously loaded types in place.
        if (response != null) {
            // Clearing first makes each reply replace the list, not add to it.
            owner.activity.allTypeReports.clear();
            owner.activity.allTypeReports.addAll(response.getData());
        }
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }
}
