/*
 * Relays a click on a child view of a customer-detail row to the owning CustomerLocationType's
 * child-view listener, with the model and row position fixed at construction. It does the same as
 * BaseCustomerChildClickListener and ignores the click when no listener is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

class CustomerDetailChildClickListener implements View.OnClickListener {
    final CustomerLocationType parent;
    final BaseCustomerModel model;
    final int position;

    CustomerDetailChildClickListener(CustomerLocationType parent, BaseCustomerModel model, int position) {
        this.parent = parent;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (parent.onItemChildViewClickListener != null) {
            parent.onItemChildViewClickListener.OnItemChildViewClick(view, model, position);
        }
    }
}
