/*
 * Handles clicks in the recycle bin list: a tap opens the order detail screen by the order's id,
 * and a long press asks RecycleBinListActivity to refresh its edit state.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.interfaces.RecycleItemClickListener;
import com.dalrinor.crm2.sale.model.vo.OrderModel;
import com.dalrinor.crm2.sale.model.vo.OrderModel4Recycle;

class RecycleBinItemClickListener implements RecycleItemClickListener {
    final RecycleBinListActivity activity;

    RecycleBinItemClickListener(final RecycleBinListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(Object object) {
        // Items must be OrderModel4Recycle; any other object throws ClassCastException.
        OrderModel recycle = (OrderModel4Recycle) object;
        OrderDetailActivity.start(activity, recycle.id);
    }

    @Override
    public void onLongClick(Object object) {
        activity.refreshEditState();
    }
}
