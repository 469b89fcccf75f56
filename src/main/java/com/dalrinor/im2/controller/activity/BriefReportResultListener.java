/*
 * Hides the brief report activity's loading indicator when an IM operation ends, whether it fails
 * or succeeds. The error text passed to onError is not shown.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.model.core.IMResultListener;

class BriefReportResultListener implements IMResultListener {
    final BriefReportActivity activity;

    BriefReportResultListener(BriefReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        this.activity.dismissLoading();
    }

    @Override
    public void onSuccess() {
        this.activity.dismissLoading();
    }
}
