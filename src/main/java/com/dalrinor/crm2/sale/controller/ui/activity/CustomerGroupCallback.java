/*
 * Forwards the customer group list loaded for CRMCustomerList4NormalActivity to its
 * onGroupsLoaded. A failure first runs the base class handling and then shows the error text as a
 * toast.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class CustomerGroupCallback extends ResultCallBack<List<CustomerGroupModel>> {
    final CRMCustomerList4NormalActivity activity;

    CustomerGroupCallback(CRMCustomerList4NormalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFail(String err) {
        super.onFail(err);
        ToastUtils.showToast(err);
    }

    @Override
    public void onSuccess(List<CustomerGroupModel> customerGroupModels) {
        this.activity.onGroupsLoaded(customerGroupModels);
    }
}
