/*
 * Opens WorkReportDetailActivity for the parent ReportRuleCallback's message once a check returns
 * true, resetting the activity state first. False does nothing, and errors go to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;

class WorkReportOpenListener implements DMListener<Boolean> {
    final ReportRuleCallback parent;

    WorkReportOpenListener(ReportRuleCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(Boolean result) {
        // Unboxing means a null result throws NullPointerException.
        if (result) {
            parent.parent.activity.resetState();
            WorkReportDetailActivity.start(parent.parent.activity, parent.message.getId());
        }
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
