/*
 * Toggles select-all on the customer list. It flips allSelected, applies it to the customers,
 * refreshes the select-all state, and sets the clicked view's label to match. The clicked view
 * must be a TextView.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;
import android.widget.TextView;

class SelectAllToggleListener implements View.OnClickListener {
    final CRMCustomerList4NormalActivity activity;

    SelectAllToggleListener(CRMCustomerList4NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.allSelected = !this.activity.allSelected;
        this.activity.selectAllCustomers();
        this.activity.updateSelectAllState();
        ((TextView) view).setText(this.activity.allSelected ? "取消全选" : "全部选择");
    }
}
