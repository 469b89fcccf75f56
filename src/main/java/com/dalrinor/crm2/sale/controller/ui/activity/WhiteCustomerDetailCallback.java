/*
 * Finishes an action on WhiteCustomerDetailActivity. Both outcomes dismiss the loading indicator
 * first. Failure then shows its error text, while success shows the execute-success string and
 * finishes the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class WhiteCustomerDetailCallback extends ResultCallBack {
    final WhiteCustomerDetailActivity activity;

    WhiteCustomerDetailCallback(WhiteCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast(activity.getText(R.string.text_execute_success));
        activity.finish();
    }
}
