/*
 * Shows the like and read counts for the current report on the detail screen, taken from a server
 * map of totals keyed by report id.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;

import java.util.Map;

class ReportDetailLogSumListener implements HttpInterface<Map<Long, LogSumResponModel>> {
    final WorkReportDetailActivity activity;

    ReportDetailLogSumListener(WorkReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<Long, LogSumResponModel> resoponse) {
        // workId is turned into a Long through its string form, so the lookup uses the same key
        // type as the map.
        activity.logSum = resoponse.get(Long.parseLong(activity.workId + ""));
        if (activity.logSum != null) {
            activity.praiseNumView.setText(activity.logSum.getLike_num() + "");
            activity.readNumView.setText(activity.logSum.getRead_num() + "");
        }else {
            activity.praiseNumView.setText("0");
            activity.readNumView.setText("0");
        }
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showToast(errorMsg);
        activity.dismissLoading();
    }
}
