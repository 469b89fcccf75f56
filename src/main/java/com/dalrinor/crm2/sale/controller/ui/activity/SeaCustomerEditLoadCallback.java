/*
 * Loads the customer being edited: the result is stored on SeaCustomerEditActivity, converted to a
 * form field map and used to fill the edit fragment's defaults; failures only show a toast.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class SeaCustomerEditLoadCallback extends ResultCallBack<DBCustomer> {

    final SeaCustomerEditActivity activity;

    SeaCustomerEditLoadCallback(SeaCustomerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(DBCustomer data) {
        // Stored even when null, so a null result clears any earlier customer and leaves the form
        // untouched.
        activity.customer = data;
        if (activity.customer != null) {
            activity.formData = activity.customer.toFormFieldModelMap();
            activity.editFragment.setupDefaultValues(activity.formData);
        }
    }
}
