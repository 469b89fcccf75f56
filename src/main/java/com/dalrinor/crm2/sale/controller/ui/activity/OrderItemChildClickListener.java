/*
 * Opens the order detail when a child view inside an order row is tapped.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.OrderModel;

class OrderItemChildClickListener implements BaseItemViewType.OnItemChildViewClickListener {
    final OrderListActivity activity;

    OrderItemChildClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemChildViewClick(View v, Object vo, int position) {
        // The order is taken by position from activity.items rather than from vo, and the cast
        // expects an OrderModel there.
        activity.openDetail((OrderModel) activity.items.get(position));
    }
}
