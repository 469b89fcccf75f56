/*
 * Fills a receive list fragment from a result callback: on success its items are replaced and
 * redrawn, and on failure the message is also shown as a toast.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import com.dalrinor.foundation.utils.ToastUtils;

class ReceiveListCallback extends ResultCallBack<List<OrderReceiveBean>> {
    final ServiceOrderDetailReceiveListFragment receiveFragment;

    ReceiveListCallback(ServiceOrderDetailReceiveListFragment receiveFragment) {
        this.receiveFragment = receiveFragment;
    }

    @Override
    public void onFail(String text) {
        super.onFail(text);
        ToastUtils.showToast(text);
    }

    @Override
    public void onSuccess(List<OrderReceiveBean> answer) {
        // Order matters: items hold the new list before the adapter is told to redraw and the
        // empty view is refreshed, so both see the same data.
        receiveFragment.items.clear();
        receiveFragment.items.addAll(answer);
        receiveFragment.adapter.notifyDataSetChanged();
        receiveFragment.refreshEmptyView();
    }

}
