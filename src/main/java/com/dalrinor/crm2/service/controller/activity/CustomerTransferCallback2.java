/*
 * Reports the outcome of transferring a customer. Success toasts and closes
 * ServiceNormalCustomerDetailActivity, failure passes the message to the base ResultCallBack and
 * then toasts it, and no loading indicator is hidden.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class CustomerTransferCallback2 extends ResultCallBack<Object> {

    final ServiceNormalCustomerDetailActivity outerActivity;

    CustomerTransferCallback2(ServiceNormalCustomerDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("客户转交成功");
        outerActivity.finish();
    }
}
