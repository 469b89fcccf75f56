/*
 * Result callback that loads orders into CusOrderSelectListFragment. On success it stores the
 * list, passes it to setItems and refreshes the empty view. On failure it runs the base handling
 * and shows the message as a toast.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class OrderSelectCallback extends ResultCallBack<List<OrderSingleBean>> {
    final CusOrderSelectListFragment fragment;

    OrderSelectCallback(CusOrderSelectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(List<OrderSingleBean> data) {
        fragment.orders = data;
        fragment.setItems(fragment.orders);
        // The empty view is updated after setItems, so it reflects the list just set.
        fragment.updateEmptyView();
    }
}
