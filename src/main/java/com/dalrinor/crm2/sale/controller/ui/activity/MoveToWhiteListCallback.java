/*
 * Handles the result of moving a customer into the white list. Failure runs the base handling,
 * then toasts the message. Success shows a string-resource toast and closes the customer detail
 * screen. Neither branch touches a loading indicator.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class MoveToWhiteListCallback extends ResultCallBack {
    final NormalCustomerDetailActivity activity;

    MoveToWhiteListCallback(NormalCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object obj) {
        ToastUtils.showToastRes(R.string.text_customer_move_in_white_list_success);
        activity.finish();
    }
}
