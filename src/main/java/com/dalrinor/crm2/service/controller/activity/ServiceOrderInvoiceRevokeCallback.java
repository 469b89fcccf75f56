/*
 * Reports revoking the approval of an order invoice: a failure runs base handling, dismisses
 * loading and toasts the error, and a success dismisses loading, confirms the revocation and
 * closes the invoice detail screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceOrderInvoiceRevokeCallback extends ResultCallBack {

    final ServiceOrderInvoiceDetailActivity activity;

    ServiceOrderInvoiceRevokeCallback(ServiceOrderInvoiceDetailActivity activity) {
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
