/*
 * Handles the reply to a request from ServiceOrderRefundDetailActivity whose success toast says an
 * approval was withdrawn. Both paths hide the loading indicator; success closes the screen, and
 * failure shows the error message.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.DataCallback;
import com.dalrinor.foundation.utils.ToastUtils;

class ApprovalTypeItemClickListener extends DataCallback {
    final ServiceOrderRefundDetailActivity activity;

    ApprovalTypeItemClickListener(ServiceOrderRefundDetailActivity activity) {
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
        ToastUtils.showToast("审批撤销成功");
        activity.finish();
    }
}
