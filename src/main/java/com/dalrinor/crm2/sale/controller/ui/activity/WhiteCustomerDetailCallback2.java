/*
 * Handles the reply to a customer detail request for WhiteCustomerFormDetailActivity: both
 * outcomes hide the loading indicator, success passes the customer to showCustomer, and failure
 * shows the tip as a toast.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class WhiteCustomerDetailCallback2 extends ResultCallBack<DBCustomer> {
    final WhiteCustomerFormDetailActivity activity;

    WhiteCustomerDetailCallback2(final WhiteCustomerFormDetailActivity a) { activity = a; }

    @Override
    public void onFail(String tip) {
        super.onFail(tip);
        activity.dismissLoading();
        ToastUtils.showToast(tip);
    }

    @Override
    public void onSuccess(DBCustomer dbCustomer) {
        activity.dismissLoading();
        activity.showCustomer(dbCustomer);
    }
}
