/*
 * Reports the outcome of returning a customer to the open sea. Success toasts and closes
 * ServiceNormalCustomerDetailActivity, and failure only toasts. No loading indicator is hidden
 * here on either path.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class CustomerReturnToSeaCallback extends ResultCallBack<Object> {

    final ServiceNormalCustomerDetailActivity outerActivity;

    CustomerReturnToSeaCallback(ServiceNormalCustomerDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("客户退回公海成功");
        outerActivity.finish();
    }
}
