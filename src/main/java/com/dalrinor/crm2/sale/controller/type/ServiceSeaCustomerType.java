/*
 * Reuses the SeaCustomerType row and changes only the target for opening a customer, which here is
 * ServiceSeaCustomerDetailActivity with the customer id.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.crm2.service.controller.activity.ServiceSeaCustomerDetailActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 服务公海客户条目
 */

public class ServiceSeaCustomerType extends SeaCustomerType {

    @Override
    protected void openCustomerDetail(ViewHolder holder, long customerId) {
        // The activity is started from the context of the row's item view.
        ServiceSeaCustomerDetailActivity.start(holder.itemView.getContext(), customerId);
    }
}
