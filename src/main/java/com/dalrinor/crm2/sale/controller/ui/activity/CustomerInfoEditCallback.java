/*
 * Result callback for loading a customer into the edit screen: success stores the record and seeds
 * the edit fragment's defaults from its form-field map; failure runs the base handler and toasts
 * the message.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerInfoEditCallback extends ResultCallBack<DBCustomer> {
    final CustomerInfoEditActivity activity;

    CustomerInfoEditCallback(CustomerInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        activity.dismissLoading();
        super.onFail(msg);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(DBCustomer data) {
        activity.dismissLoading();
        activity.customer = data;
        // A null record still replaces the previous customer but leaves fieldValues and the form
        // untouched.
        if (activity.customer != null) {
            activity.fieldValues = activity.customer.toFormFieldModelMap();
            activity.editFragment.setupDefaultValues(activity.fieldValues);
        }
    }
}
