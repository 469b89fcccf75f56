/*
 * Forwards a tap on a row's recover button to the owner's commonListener, together with that row's
 * customer.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.CustomerModel4Recycle;

class RecycleRecoverClickListener implements View.OnClickListener {
    final CustomerRecycleType owner;
    final CustomerModel4Recycle customer;

    RecycleRecoverClickListener(CustomerRecycleType owner, CustomerModel4Recycle customer) {
        this.owner = owner;
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, the tap does nothing.
        if (owner.commonListener != null) {
            owner.commonListener.onSuccess(customer);
        }
    }
}
