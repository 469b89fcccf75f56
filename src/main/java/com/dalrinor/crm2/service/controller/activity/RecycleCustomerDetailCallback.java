/*
 * Loads a customer record into the recycle-data detail form. On success, the record becomes a
 * field-value map stored on the activity. On failure, the base handler runs and the message is
 * toasted.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class RecycleCustomerDetailCallback extends ResultCallBack<DBCustomer> {
    final ServiceRecycleDataDetailActivity activity;

    RecycleCustomerDetailCallback(ServiceRecycleDataDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(DBCustomer customerModels) {
        // A null record leaves both the stored map and the form as they were.
        if(customerModels != null) {
            activity.fieldValues = customerModels.toFormFieldModelMap();
            // All values are removed before the defaults are set, so the form shows only the new
            // record's map.
            activity.fragment.removeAllValues();
            activity.fragment.setupDefaultValues(activity.fieldValues);
        }
    }
}
