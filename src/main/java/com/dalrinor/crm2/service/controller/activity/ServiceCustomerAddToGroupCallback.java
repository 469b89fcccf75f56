/*
 * Receives the group chosen for adding the selected customers. If no group is available, it opens
 * the add-group dialog. If a group is chosen, it builds a group-relation create request, shows
 * loading and sends it, with CustomerGroupAddCallback receiving the reply.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.request.GroupRelationCreateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.callback.CustomerGroupSelectCallBack;
import com.dalrinor.crm2.service.model.http.request.ServiceGroupRelationCreateRequest;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;

class ServiceCustomerAddToGroupCallback implements CustomerGroupSelectCallBack {

    /**
     * Sent unchanged as customer_ids; its format is whatever the caller built.
     */
    final String customerIds;
    final ServiceCustomerList4NormalActivity activity;

    ServiceCustomerAddToGroupCallback(ServiceCustomerList4NormalActivity activity, String customerIds) {
        this.activity = activity;
        this.customerIds = customerIds;
    }

    @Override
    public void onCustomerGroupNull(String message) {
        // The message argument is not shown; the dialog opens with the fixed argument 2 and this
        // activity.
        CrmSaleUtils.showAddGroupDialog(2, activity);
    }

    @Override
    public void onCustomerGroupSelect(long groupId) {
        GroupRelationCreateRequest request = new ServiceGroupRelationCreateRequest(1);
        request.customer_ids = customerIds;
        // Only the single chosen group id is sent, converted to a string.
        request.group_ids = String.valueOf(groupId);
        activity.showLoading();
        // The reply callback gets this object, so it can reach the activity and customerIds.
        ServiceCustomerDataManager.getInstance().customerGroupRelationCreate(request, new CustomerGroupAddCallback(this));
    }
}
