/*
 * Delivers a loaded DBCustomer to bindCustomer on CustomerInfoDetailActivity, and on failure shows
 * the returned message as a toast. The value is passed on unchecked, so bindCustomer receives null
 * if the loader yields null.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerInfoCallback extends ResultCallBack<DBCustomer> {
    final CustomerInfoDetailActivity activity;

    CustomerInfoCallback(CustomerInfoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(DBCustomer dbCustomer) {
        activity.bindCustomer(dbCustomer);
    }
}
