/*
 * Receives the locally counted reports and writes the count to ReportMainActivity's my-report
 * badge; errors go to DatabaseCallbackUtils.notifyError with this listener.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

// INNER: 本地获取汇报数量监听
class ReportCountListener implements DMListener<Integer> {
    final ReportMainActivity reportMainActivity;

    ReportCountListener(ReportMainActivity reportMainActivity) {
        this.reportMainActivity = reportMainActivity;
    }

    @Override
    public void onFinish(Integer result) {
        this.reportMainActivity.myReportBadge.setText(result);
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
