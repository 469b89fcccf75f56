/*
 * Reports the outcome of deleting a customer from ServiceNormalCustomerDetailActivity. Both paths
 * hide loading, success toasts and closes the detail screen, and failure toasts the message and
 * keeps the screen open.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class CustomerDeleteCallback2 extends ResultCallBack {

    final ServiceNormalCustomerDetailActivity outerActivity;

    CustomerDeleteCallback2(ServiceNormalCustomerDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String s) {
        outerActivity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        outerActivity.dismissLoading();
        ToastUtils.showToast("客户删除成功");
        outerActivity.finish();
    }
}
