/*
 * Marks the clicked customer as the selected row of the shared adapter and redraws the list. It
 * then reports the click to the owning CustomerLocationType's item listener.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;

class BaseCustomerClickListener implements View.OnClickListener {
    final CustomerLocationType parent;
    final Object item;
    final int position;

    BaseCustomerClickListener(CustomerLocationType parent, Object item, int position) {
        this.parent = parent;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The customer comes from the view's tag, not from the item field, so the tag must hold a
        // BaseCustomerModel or the cast fails.
        BaseCustomerModel customer = (BaseCustomerModel) view.getTag();
        // The reset runs before the new status is set, so it cannot undo the selection being made.
        SaleMenuUtils.resetCustomerStatus(parent.mMultiItemTypeAdapter.getDatas());

        customer.status = 1;
        parent.mMultiItemTypeAdapter.notifyDataSetChanged();
        if (parent.onItemClickListener != null) {
            parent.onItemClickListener.OnItemViewClick(item, position);
        }
    }
}
