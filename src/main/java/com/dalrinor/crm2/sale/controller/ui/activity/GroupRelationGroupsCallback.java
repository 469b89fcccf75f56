/*
 * Runs after a customer's group relations have been updated. On success it refetches the customer,
 * and GroupSetCallback then hides the loading indicator and closes the screen. On failure it hides
 * the loading indicator and shows the error, leaving the screen open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class GroupRelationGroupsCallback extends ResultCallBack {

    final GroupRelationControlActivity activity;

    GroupRelationGroupsCallback(GroupRelationControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMsg) {
        super.onFail(errorMsg);
        activity.dismissLoading();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object rootData) {
        // The loading indicator stays visible until the refetch reports back.
        CustomerDataManager.getInstance()
                .fetchIncrementCustomer(
                        activity.customerId,
                        new GroupSetCallback(this),
                        true);
    }

}
