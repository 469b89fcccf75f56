/*
 * Loads the customer for the edit screen: loading is dismissed on both outcomes, and a non-null
 * customer is stored and converted to a field-value map that seeds the edit fragment's defaults.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/** 客户编辑数据加载 */
class ServiceCustomerInfoEditLoadCallback extends ResultCallBack<DBCustomer> {

    final ServiceCustomerInfoEditActivity activity;

    ServiceCustomerInfoEditLoadCallback(ServiceCustomerInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        activity.dismissLoading();
        super.onFail(errorMessage);
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(DBCustomer data) {
        activity.dismissLoading();
        activity.customer = data;
        // A null result is still stored in activity.customer, but the form keeps whatever values
        // it already had.
        if (activity.customer != null) {
            activity.fieldValues = activity.customer.toFormFieldModelMap();
            activity.editFragment.setupDefaultValues(activity.fieldValues);
        }
    }
}
