/*
 * Passes a loaded order to the order detail fragment through setOrder; failures use the base
 * ResultCallBack behaviour.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderInfoDetailCallback extends ResultCallBack<DBOrder> {
    final OrderInfoDetailFragment fragment;

    OrderInfoDetailCallback(OrderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DBOrder order) {
        fragment.setOrder(order);
    }
}
