/*
 * On success, passes the received string to CommonUtils.jumpToCall with the customer detail
 * activity. onFail is not overridden here.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.utils.CommonUtils;

class NormalCustomerDetailSuccessCallback extends ResultCallBack<String> {
    final NormalCustomerDetailActivity activity;

    NormalCustomerDetailSuccessCallback(NormalCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        CommonUtils.jumpToCall(activity, s);
    }
}
