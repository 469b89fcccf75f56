/*
 * Button handler that switches the customer list activity back to its normal mode when clicked.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

class CustomerListClickListener implements View.OnClickListener {
    final CRMCustomerList4NormalActivity activity;

    CustomerListClickListener(CRMCustomerList4NormalActivity cRMCustomerList4NormalActivity) {
        this.activity = cRMCustomerList4NormalActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetToNormalMode();
    }
}
