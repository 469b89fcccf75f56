/*
 * Loads a recycled contact into the recycle data detail screen: the contact is turned into a form
 * field map, stored on the activity, passed to fillRecycleValues, and then written into the form
 * fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class RecycleContactCallback extends ResultCallBack<DBContact> {
    final RecycleDataDetailActivity activity;

    RecycleContactCallback(RecycleDataDetailActivity recycleDataDetailActivity) {
        this.activity = recycleDataDetailActivity;
    }

    @Override
    public void onSuccess(DBContact dbContact) {
        this.activity.dismissLoading();
        if (dbContact != null) {
            this.activity.fieldValues = dbContact.toFormFieldModelMap();
            this.activity.fillRecycleValues(this.activity.fieldValues);
            // Existing values are removed before the defaults are set, so fields absent from this
            // contact do not keep old entries.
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
