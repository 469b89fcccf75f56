/*
 * Opens customer details for a row by handing its holder and the customer's id to the owning
 * SeaCustomerType.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class CustomerLocationClickListener implements View.OnClickListener {
    final SeaCustomerType owner;
    final ViewHolder holder;
    final BaseCustomerModel customer;

    CustomerLocationClickListener(SeaCustomerType owner, ViewHolder holder, BaseCustomerModel customer) {
        this.owner = owner;
        this.holder = holder;
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // The id is read at tap time from the customer captured when the listener was made.
        owner.openCustomerDetail(holder, customer.id);
    }
}
