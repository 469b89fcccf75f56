/*
 * Reports the result of a sales-flow change, reaching the activity through handler.outer.activity.
 * It hides the loading indicator in both cases, then toasts either the failure message or a
 * success text.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class SalesFlowChangeCallback extends ResultCallBack<Object> {
    final SaleProcessSelectListener handler;

    SalesFlowChangeCallback(SaleProcessSelectListener handler) {
        this.handler = handler;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        handler.outer.activity.dismissLoading();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        handler.outer.activity.dismissLoading();
        ToastUtils.showToast("销售流程变更成功");
    }
}
