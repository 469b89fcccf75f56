/*
 * Handles the result of loading a sea customer. Failure hides loading, runs the base handling and
 * toasts. Success stores the customer and refills the form values from it, resetting the form
 * fragment's defaults.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class SeaCustomerInfoCallback extends ResultCallBack<DBCustomer> {
    final SeaCustomerInfoActivity activity;

    SeaCustomerInfoCallback(SeaCustomerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        super.onFail(s);
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(DBCustomer customer) {
        activity.dismissLoading();
        activity.customer = customer;
        // The map is cleared first. With a null customer the emptied map stays and the fragment
        // keeps what it showed; otherwise the map is replaced by the customer's own.
        activity.formValues.clear();
        if (activity.customer != null) {
            activity.formValues = activity.customer.toFormFieldModelMap();
            activity.fragment.removeAllValues();
            activity.fragment.setupDefaultValues(activity.formValues);
        }
    }
}
