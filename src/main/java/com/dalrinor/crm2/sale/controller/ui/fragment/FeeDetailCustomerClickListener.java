/*
 * Opens the customer permission screen for the customer the shown fee belongs to, with the
 * fragment's module. The customer id is read from feeBean when clicked, so feeBean must already be
 * set.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;

class FeeDetailCustomerClickListener implements View.OnClickListener {
    final FeeDetailFragment fragment;

    FeeDetailCustomerClickListener(FeeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CustomerPermissionActivity.startPermission(fragment.getContext(), fragment.feeBean.getCustomer_id(), fragment.getModule());
    }
}
