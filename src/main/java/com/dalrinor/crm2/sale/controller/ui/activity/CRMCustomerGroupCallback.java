/*
 * Handles the result of loading customer groups for the customer selection screen. A failure shows
 * its error as a toast; a non-empty list leads to a second, asynchronous check of whether the
 * current user has subordinates, and the groups travel on to CustomerGroupFilterListener to be
 * filtered with that answer.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;

import java.util.List;

class CRMCustomerGroupCallback extends ResultCallBack<List<CustomerGroupModel>> {
    final CRMCustomerList4SelectActivity activity;

    CRMCustomerGroupCallback(CRMCustomerList4SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(List<CustomerGroupModel> customerGroupModels) {
        // A null or empty group list ends the flow here with no toast and no further callback.
        if (!ListUtils.isEmpty(customerGroupModels)) {
            // The group list is passed to the listener so the filtering can happen once the
            // subordinate answer arrives.
            UserDataManager.getInstance().hasSubordinate(UserManager.getInstance().getUserId(), new CustomerGroupFilterListener(this, customerGroupModels));
        }
    }
}
