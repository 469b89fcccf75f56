/*
 * Loads an open-sea customer into ServiceSeaCustomerInfoActivity, storing the customer and
 * refreshing the form values shown by its fragment.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class SeaCustomerInfoCallback extends ResultCallBack<DBCustomer> {

    final ServiceSeaCustomerInfoActivity outerActivity;

    SeaCustomerInfoCallback(ServiceSeaCustomerInfoActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String s) {
        outerActivity.dismissLoading();
        super.onFail(s);
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(DBCustomer dbCustomer) {
        outerActivity.dismissLoading();
        // The customer field is set even when the reply is null, so a null reply clears the
        // previous customer.
        outerActivity.customer = dbCustomer;
        // The old map is emptied before any replacement. With a null customer, formValues ends up
        // empty while the fragment keeps whatever it already showed.
        outerActivity.formValues.clear();
        if (outerActivity.customer != null) {
            outerActivity.formValues = outerActivity.customer.toFormFieldModelMap();
            outerActivity.fragment.removeAllValues();
            outerActivity.fragment.setupDefaultValues(outerActivity.formValues);
        }
    }
}
