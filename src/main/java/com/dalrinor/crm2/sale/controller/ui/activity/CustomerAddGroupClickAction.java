/*
 * A ButterKnife debounced click handler for the normal customer list screen. It keeps the view
 * binding and the activity, and passes each click that gets past the debounce to the activity's
 * onAddGroup.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomerAddGroupClickAction extends DebouncingOnClickListener {
    final CRMCustomerList4NormalActivity_ViewBinding binding;
    final CRMCustomerList4NormalActivity activity;

    CustomerAddGroupClickAction(CRMCustomerList4NormalActivity_ViewBinding crmCustomerList4NormalActivity_ViewBinding, CRMCustomerList4NormalActivity crmCustomerList4NormalActivity) {
        this.binding = crmCustomerList4NormalActivity_ViewBinding;
        this.activity = crmCustomerList4NormalActivity;
    }

    @Override
    public void doClick(View view) {

        this.activity.onAddGroup();
    }
}
