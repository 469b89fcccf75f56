/*
 * Handles a tap on a recycle-list customer row. In selection mode it toggles the tagged customer's
 * status, refreshes that row and reports it through altListener. Otherwise it passes the captured
 * customer to itemClickListener.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.model.vo.CustomerModel4Recycle;

class RecycleCustomerClickListener implements View.OnClickListener {
    final CustomerRecycleType owner;
    final int position;
    final CustomerModel4Recycle customer;

    RecycleCustomerClickListener(CustomerRecycleType owner, int position, CustomerModel4Recycle customer) {
        this.owner = owner;
        this.position = position;
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        if (owner.enabled) {
            // This reads the customer from the view tag that CustomerRecycleType.convert stored.
            if (v.getTag() != null && v.getTag() instanceof BaseCustomerModel) {
                CustomerModel4Recycle customer = (CustomerModel4Recycle) v.getTag();
                // Status 1 becomes 0, and any other value becomes 1.
                customer.status = customer.status == 1 ? 0 : 1;
                // Only this row is redrawn, so the check icon reflects the new status.
                owner.adapter.notifyItemChanged(position);

                if (owner.altListener != null) {
                    owner.altListener.onSuccess(customer);
                }
            }
        } else if (owner.itemClickListener != null) {
            // Outside selection mode, the tap goes to itemClickListener with the customer captured
            // at bind.
            owner.itemClickListener.onClick(customer);
        }
    }
}
