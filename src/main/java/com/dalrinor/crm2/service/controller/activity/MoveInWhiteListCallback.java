/*
 * Reports the outcome of moving a customer into the white list. Both paths hide loading, success
 * toasts a string resource and closes ServiceNormalCustomerDetailActivity, and failure toasts the
 * message and keeps the screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class MoveInWhiteListCallback extends ResultCallBack {

    final ServiceNormalCustomerDetailActivity outerActivity;

    MoveInWhiteListCallback(ServiceNormalCustomerDetailActivity outerActivity) {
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
        ToastUtils.showToastRes(R.string.text_customer_move_in_white_list_success);
        outerActivity.finish();
    }
}
