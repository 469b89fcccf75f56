/*
 * Builds the order scope menu once it is known whether sharing can be used, then titles the screen
 * after the selected scope and loads the orders.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;

/**
 * 获取订单标签，订单显示范围定义处
 */
class OrderTabLoadListener implements DMListener<Boolean> {
    final OrderListActivity activity;

    OrderTabLoadListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean canUseShare) {
        // Without sharing, a groupId of 3 falls back to 1 before the menu is built, and the item
        // at index 2 is removed afterwards.
        if (!canUseShare && activity.groupId == 3) activity.groupId = 1;
        activity.popItems = SaleMenuUtils.getOrderScopeItems(activity.groupId);
        if (!canUseShare) activity.popItems.remove(2);
        for (int i=0;i<activity.popItems.size();i++){
            if (activity.popItems.get(i).selected){
                activity.setTitle(activity.popItems.get(i).name);
                break;
            }
        }
        activity.loadOrders(false);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
