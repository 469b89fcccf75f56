/*
 * Reports a customer move request for SeaCustomerDetailActivity. A failure dismisses loading
 * before the base onFail and shows the message. A success dismisses loading, shows a fixed
 * resource string, and finishes the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class SeaCustomerMoveCallback extends ResultCallBack {

    final SeaCustomerDetailActivity activity;

    SeaCustomerMoveCallback(SeaCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        super.onFail(s);
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToastRes(R.string.text_customer_move_in_white_list_success);
        activity.finish();
    }
}
