package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

/**
 * Callback for deleting a refund. Success closes the refund detail screen; failure keeps it open
 * and shows the message.
 */
class RefundDetailDeleteCallback extends ResultCallBack {
    final ServiceOrderRefundDetailActivity activity;

    RefundDetailDeleteCallback(ServiceOrderRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissLoading();
        ToastUtils.showToastRes(R.string.text_execute_success);
        activity.finish();
    }
}
