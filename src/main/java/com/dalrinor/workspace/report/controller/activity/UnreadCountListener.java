/*
 * Shows the unread report count on ReportMainActivity's point view, hiding the view at zero;
 * database errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

//INNER: 未读汇报数量监听
class UnreadCountListener implements DMListener<Integer> {
    final ReportMainActivity reportMainActivity;

    UnreadCountListener(ReportMainActivity reportMainActivity) {
        this.reportMainActivity = reportMainActivity;
    }

    @Override
    public void onFinish(Integer result) {
        if (result == 0) {
            this.reportMainActivity.otherPointView.setVisibility(View.GONE);
        } else {
            this.reportMainActivity.otherPointView.setVisibility(View.VISIBLE);
            // Counts above 99 are capped for display, e.g. 150 shows "99+" while 42 shows "42".
            if (result > 99) {
                this.reportMainActivity.otherPointView.setText("99+");
            } else {
                this.reportMainActivity.otherPointView.setText(result.toString());
            }
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
