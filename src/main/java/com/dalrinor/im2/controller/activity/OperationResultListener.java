/*
 * Result listener for an OperationActivity request that hides the loading indicator on both
 * success and error; the error text is not used.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.model.core.IMResultListener;

class OperationResultListener implements IMResultListener {

    final OperationActivity activity;

    OperationResultListener(OperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
    }
}
