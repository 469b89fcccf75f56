/*
 * Receives the target group for moving the selected customers. If no group is available, it opens
 * the add-group dialog. Otherwise it sends a group-relation update from the activity's current
 * group to the chosen one, and GroupTransferCallback handles the reply through this object's
 * activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.request.GroupRelationUpdateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.callback.CustomerGroupSelectCallBack;
import com.dalrinor.crm2.service.model.http.request.ServiceGroupRelationUpdateRequest;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;

class ServiceCustomerTransferCallback implements CustomerGroupSelectCallBack {

    /**
     * Passed unchanged as customer_ids; its format is set by the caller.
     */
    final String customerIds;
    final ServiceCustomerList4NormalActivity activity;

    ServiceCustomerTransferCallback(ServiceCustomerList4NormalActivity activity, String customerIds) {
        this.activity = activity;
        this.customerIds = customerIds;
    }

    @Override
    public void onCustomerGroupNull(String message) {
        CrmSaleUtils.showAddGroupDialog(2, activity);
    }

    @Override
    public void onCustomerGroupSelect(long groupId) {
        GroupRelationUpdateRequest request = new ServiceGroupRelationUpdateRequest();
        request.customer_ids = customerIds;
        // The source group is read from the activity when the group is picked. For example, with
        // groupId 7 and a chosen group 12, the request moves the customers from 7 to 12.
        request.from_group_ids = String.valueOf(activity.groupId);
        request.to_group_ids = String.valueOf(groupId);
        // Loading is shown before the request; GroupTransferCallback hides it on either outcome.
        activity.showLoading();
        ServiceCustomerDataManager.getInstance().customerGroupRelationUpdate(request, new GroupTransferCallback(this));
    }
}
