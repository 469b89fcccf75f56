/*
 * Fills the customer name label on the business chance detail screen once the customer record
 * loads, and shows the error text as a toast when loading fails.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceCustomerCallback extends ResultCallBack<DBCustomer> {
    final BizChanceDetailActivity activity;

    BizChanceCustomerCallback(BizChanceDetailActivity bizChanceDetailActivity) {
        this.activity = bizChanceDetailActivity;
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        ToastUtils.showToast(errMsg);
    }

    @Override
    public void onSuccess(DBCustomer dbCustomer) {
        // A null result leaves the label's current text unchanged.
        if (dbCustomer != null) {
            this.activity.tvCbCustomer.setText(dbCustomer.getName());
        }
    }
}
