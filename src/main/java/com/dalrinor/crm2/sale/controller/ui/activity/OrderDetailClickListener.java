/*
 * Forwards each click on its view to the order detail activity's openCustomerPermission, whichever
 * view was tapped.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openCustomerPermission();
    }
}
