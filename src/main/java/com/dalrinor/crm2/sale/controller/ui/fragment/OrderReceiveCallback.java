/*
 * Applies an order receive list request to its fragment. On failure the message is toasted and the
 * list is left unchanged. On success items is replaced with the fetched rows, the adapter is
 * redrawn and then the empty view is updated.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class OrderReceiveCallback extends ResultCallBack<List<OrderReceiveBean>>{
    final OrderDetailReceiveListFragment orderReceiveFragment;

    OrderReceiveCallback(OrderDetailReceiveListFragment orderReceiveFragment1) {
        this.orderReceiveFragment = orderReceiveFragment1;
    }


    @Override
    public void onFail(String text) {
        super.onFail(text);
        ToastUtils.showToast(text);
    }

    @Override
    public void onSuccess(List<OrderReceiveBean> args) {

        orderReceiveFragment.items.clear();
        orderReceiveFragment.items.addAll(args);
        orderReceiveFragment.adapter.notifyDataSetChanged();
        // This call comes last, so the empty view sees the refilled items list.
        orderReceiveFragment.refreshEmptyView();
    }
}
