/*
 * Reports the result of cancelling a collected item. A failure shows the error text as a toast;
 * success closes the information detail activity, which is reached through the dialog listener
 * that created this callback.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class CancelCollectResultListener implements IMResultListener {
    final CollectDialogItemListener collectDialogListener;

    CancelCollectResultListener(CollectDialogItemListener listener) {
        collectDialogListener = listener;
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess() {
        collectDialogListener.clickListener.informationActivity.finish();
    }
}
