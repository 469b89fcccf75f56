/*
 * Reports deleting an order invoice from the invoice detail screen; a failure runs base handling
 * before dismissing loading and toasting the error, and a success confirms and finishes the
 * activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceOrderInvoiceDeleteCallback extends ResultCallBack {

    final ServiceOrderInvoiceDetailActivity activity;

    ServiceOrderInvoiceDeleteCallback(ServiceOrderInvoiceDetailActivity activity) {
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
        ToastUtils.showToast("订单开票删除成功");
        activity.finish();
    }
}
