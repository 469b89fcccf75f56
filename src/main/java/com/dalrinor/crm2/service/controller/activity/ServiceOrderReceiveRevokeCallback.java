/*
 * Reports revoking the approval of an order receipt: a failure runs base handling, dismisses
 * loading and toasts the error, while a success dismisses loading, confirms the revocation and
 * closes the receipt detail screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceOrderReceiveRevokeCallback extends ResultCallBack {
    final ServiceOrderReceiveDetailActivity activity;

    ServiceOrderReceiveRevokeCallback(ServiceOrderReceiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        activity.dismissLoading();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("审批撤销成功");
        activity.finish();
    }
}
