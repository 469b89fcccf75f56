/*
 * Reports voiding an order invoice from the invoice detail screen: a failure runs base handling,
 * dismisses loading and shows the error, and a success dismisses loading, confirms and closes the
 * screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceOrderInvoiceAbandonCallback extends ResultCallBack {

    final ServiceOrderInvoiceDetailActivity activity;

    ServiceOrderInvoiceAbandonCallback(ServiceOrderInvoiceDetailActivity activity) {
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
        ToastUtils.showToast("订单开票作废成功");
        activity.finish();
    }
}
