/*
 * Forwards a click on a child view inside a customer row to the child-view listener held by the
 * owning CustomerLocationType. It passes along the model and position captured when the listener
 * was built.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

class BaseCustomerChildClickListener implements View.OnClickListener {
    final CustomerLocationType parent;
    final BaseCustomerModel model;
    final int position;

    BaseCustomerChildClickListener(CustomerLocationType parent, BaseCustomerModel model, int position) {
        this.parent = parent;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, not at bind time, and a null listener makes the
        // click a no-op.
        if (parent.onItemChildViewClickListener != null) {
            parent.onItemChildViewClickListener.OnItemChildViewClick(view, model, position);
        }
    }
}
