/*
 * Reports the outcome of deleting a white-list customer to ServiceWhiteCustomerDetailActivity.
 * Both paths hide loading, success toasts a generic success text from the activity's resources and
 * closes the screen, and failure toasts the message.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class WhiteCustomerDeleteCallback extends ResultCallBack {

    final ServiceWhiteCustomerDetailActivity outerActivity;

    WhiteCustomerDeleteCallback(ServiceWhiteCustomerDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String fail) {
        outerActivity.dismissLoading();
        ToastUtils.showToast(fail);
    }

    @Override
    public void onSuccess(Object o) {
        outerActivity.dismissLoading();
        ToastUtils.showToast(outerActivity.getText(R.string.text_execute_success));
        outerActivity.finish();
    }
}
