/*
 * Applies an order refund list request to the refund fragment. On success items is replaced with
 * the fetched refunds, the adapter redraws and the empty view is updated to match. On failure the
 * message is toasted and the rows stay as they were.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class OrderRefundCallback extends ResultCallBack<List<OrderRefundBean>> {
    final OrderDetailRefundListFragment orderRefundFragment;

    OrderRefundCallback(OrderDetailRefundListFragment orderRefundFragment1) {
        this.orderRefundFragment = orderRefundFragment1;
    }


    @Override
    public void onFail(String text) {
        super.onFail(text);
        ToastUtils.showToast(text);
    }

    @Override
    public void onSuccess(List<OrderRefundBean> args) {
        orderRefundFragment.items.clear();
        orderRefundFragment.items.addAll(args);
        orderRefundFragment.adapter.notifyDataSetChanged();
        // Running after the refill lets the empty view read the new item count.
        orderRefundFragment.refreshEmptyView();
    }
}
