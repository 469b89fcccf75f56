/*
 * Click handler on the customer map that ignores the clicked view and opens the scroll layout
 * through scrollToOpen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

class CustomerMapRefreshClickListener implements View.OnClickListener {
    final CRMCustomerMapViewActivity activity;

    CustomerMapRefreshClickListener(CRMCustomerMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.scrollLayout.scrollToOpen();
    }
}
