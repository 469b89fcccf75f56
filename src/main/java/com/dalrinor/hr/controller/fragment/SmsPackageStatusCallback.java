/*
 * HTTP callback for the SMS package status shown in the status change fragment. On success it sets
 * the notify label and the remaining count; on failure it sets only the label.
 */
package com.dalrinor.hr.controller.fragment;

import android.widget.TextView;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.hr.model.bean.SmsPackageStatus;

class SmsPackageStatusCallback implements HttpInterface<SmsPackageStatus> {
    final ProcessStatusChangeFragment fragment;

    SmsPackageStatusCallback(ProcessStatusChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SmsPackageStatus data) {
        // All updates are skipped while tvMessage is null, and tvMessageCount is used only behind
        // that same check.
        if (fragment.tvMessage != null) {
            fragment.tvMessage.setText("短信通知面试人");
            // Example: a surplus count of 12 displays as (剩余12).
            fragment.tvMessageCount.setText("(剩余" + data.getSurplus_count() + ")");
        }
    }

    @Override
    public void onFail(String s) {
        if (fragment.tvMessage != null) {
            fragment.tvMessage.setText("短信通知面试人");
        }
    }
}
