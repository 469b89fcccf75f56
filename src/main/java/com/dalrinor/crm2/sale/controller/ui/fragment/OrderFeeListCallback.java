/*
 * Applies an order fee list request to the order fee fragment. On failure it only toasts the
 * message and leaves the list as it was. On success the old fee rows in dataList are replaced by
 * the new ones and the list is handed to setItems.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class OrderFeeListCallback extends ResultCallBack<List<FeeListBean>>{
    final OrderDetailFeeListFragment orderFeeFragment;

    OrderFeeListCallback(OrderDetailFeeListFragment orderFeeFragment1) {
        this.orderFeeFragment = orderFeeFragment1;
    }

    @Override
    public void onFail(String text) {
        super.onFail(text);
        ToastUtils.showToast(text);
    }

    @Override
    public void onSuccess(List<FeeListBean> args) {

        // Old fee rows are removed before feeList is cleared, since removeAll uses feeList to find
        // them. Any non-fee rows in dataList stay in place.
        orderFeeFragment.dataList.removeAll(orderFeeFragment.feeList);
        orderFeeFragment.feeList.clear();
        // An empty reply leaves dataList with no fee rows, and no empty-state row is added here.
        orderFeeFragment.feeList.addAll(args);
        orderFeeFragment.dataList.addAll(orderFeeFragment.feeList);
        orderFeeFragment.setItems(orderFeeFragment.dataList);
    }
}
