/*
 * Submits the report form on click after two checks on the form fragment's current values.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

import java.util.Map;

class SubmitClickListener implements View.OnClickListener {
    final ReportCreateActivity activity;

    SubmitClickListener(ReportCreateActivity reportCreateActivity) {
        activity = reportCreateActivity;
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> values = activity.getFormFragment().fetchCurrentValues();
        if ((values == null) || (values.size() <= 0)) {
            ToastUtils.showLongToast("数据为空");
        } else if (!activity.getFormFragment().verifyCurrentValue()) {
            activity.submitReport(values);
        }
    }
}
