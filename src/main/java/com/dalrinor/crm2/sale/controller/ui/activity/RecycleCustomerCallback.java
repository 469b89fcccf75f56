/*
 * Loads a recycled customer into the recycle data detail screen by converting it to a form field
 * map kept on the activity and resetting the form fragment with it.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class RecycleCustomerCallback extends ResultCallBack<DBCustomer> {
    final RecycleDataDetailActivity activity;

    RecycleCustomerCallback(RecycleDataDetailActivity recycleDataDetailActivity) {
        this.activity = recycleDataDetailActivity;
    }

    @Override
    public void onSuccess(DBCustomer dbCustomer) {
        this.activity.dismissLoading();
        // A null customer only hides the loading state and leaves the form untouched; unlike the
        // contact path, fillRecycleValues is not called.
        if (dbCustomer != null) {
            this.activity.fieldValues = dbCustomer.toFormFieldModelMap();
            this.activity.fragment.removeAllValues();
            this.activity.fragment.setupDefaultValues(this.activity.fieldValues);
        }
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        this.activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
