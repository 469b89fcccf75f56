/*
 * Reports the outcome of a customer fetch request, started from the operations sheet, as a toast.
 * On failure the superclass handling still runs before the error message is shown.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerFetchCallback extends ResultCallBack<Object> {
    private final OperationItemClickListener operationListener;

    CustomerFetchCallback(OperationItemClickListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public void onFail(String err) {
        super.onFail(err);
        ToastUtils.showToast(err);
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.showToast("客户领取成功");
    }
}
