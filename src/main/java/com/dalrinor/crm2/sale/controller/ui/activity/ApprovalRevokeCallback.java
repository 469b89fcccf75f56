/*
 * Handles the reply to revoking an approval from the order receipt detail screen. Either way the
 * loading indicator is hidden. A failure shows the error text and keeps the screen open, while
 * success shows a confirmation toast and closes the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ApprovalRevokeCallback extends ResultCallBack {

    final OrderReceiveDetailActivity activity;

    ApprovalRevokeCallback(OrderReceiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        activity.dismissLoading();
        ToastUtils.showToast(errMsg);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("审批撤销成功");
        activity.finish();
    }
}
