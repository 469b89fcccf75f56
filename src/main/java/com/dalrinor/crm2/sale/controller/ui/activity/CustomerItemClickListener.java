/*
 * Row click handler for the normal customer list that updates the activity's selectedCustomers map
 * and then refreshes the select-all state. A click can only remove a customer whose status is 0
 * and only add one whose status is 1. Any other combination leaves the selection unchanged.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

class CustomerItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final CRMCustomerList4NormalActivity activity;

    CustomerItemClickListener(CRMCustomerList4NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemViewClick(Object obj, int position) {
        // An empty list is ignored. Otherwise position must index into customers.
        if (activity.customers.isEmpty()){
            return;
        }
        BaseCustomerModel customerModel = activity.customers.get(position);
        // For example, an already selected customer with status 1 stays selected, and an
        // unselected one with status 0 stays unselected.
        if (activity.selectedCustomers.containsKey(customerModel.id)) {
            if (customerModel.status == 0){
                activity.selectedCustomers.remove(customerModel.id);
            }
        } else {
            if (customerModel.status == 1) {
                activity.selectedCustomers.put(customerModel.id,customerModel );
            }
        }
        activity. updateSelectAllState();

    }
}
