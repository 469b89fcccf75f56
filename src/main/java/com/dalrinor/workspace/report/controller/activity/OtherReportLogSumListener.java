/*
 * Passes the per-report read and like totals from the server to the received-report adapter, or
 * shows the error as a toast.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;

import java.util.Map;

class OtherReportLogSumListener implements HttpInterface<Map<Long, LogSumResponModel>> {
    final OtherReportSendMeActivity activity;

    OtherReportLogSumListener(OtherReportSendMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<Long, LogSumResponModel> resoponse) {
        // The map is keyed by report id and handed to the adapter as a whole.
        this.activity.adapter.setLogSums(resoponse);
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }
}
