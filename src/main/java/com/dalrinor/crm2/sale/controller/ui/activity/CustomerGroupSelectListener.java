/*
 * Handles the outcome of a group picker for the customers held in customerIds. With no group
 * available it opens the add-group dialog. Otherwise it sends a request linking those customers to
 * the chosen group and shows loading until CustomerGroupAddCallback reports back.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.request.GroupRelationCreateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.callback.CustomerGroupSelectCallBack;

class CustomerGroupSelectListener implements CustomerGroupSelectCallBack {
    final CRMCustomerList4NormalActivity activity;
    /**
     * Passed through unchanged as the request's customer_ids value.
     */
    final String customerIds;

    CustomerGroupSelectListener(CRMCustomerList4NormalActivity activity, String customerIds) {
        this.activity = activity;
        this.customerIds = customerIds;
    }

    @Override
    public void onCustomerGroupNull(String withName) {
        // The name passed in is not used; the dialog is opened with the value 1 and the activity.
        CrmSaleUtils.showAddGroupDialog(1, activity);
    }

    @Override
    public void onCustomerGroupSelect(long groupId) {
        GroupRelationCreateRequest request = new GroupRelationCreateRequest(1);
        request.customer_ids = customerIds;
        // Only one group id is sent, as its decimal string; for example, 42 becomes "42".
        request.group_ids = String.valueOf(groupId);
        activity.showLoading();
        CustomerDataManager.getInstance().customerGroupRelationCreate(request, new CustomerGroupAddCallback(this));
    }
}
