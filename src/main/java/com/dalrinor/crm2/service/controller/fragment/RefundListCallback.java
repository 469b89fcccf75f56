/*
 * Fills a refund list fragment from a result callback: on success its items are replaced and
 * redrawn, and on failure the message is also shown as a toast.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import com.dalrinor.foundation.utils.ToastUtils;

class RefundListCallback extends ResultCallBack<List<OrderRefundBean>> {
    final ServiceOrderDetailRefundListFragment refundFragment;

    RefundListCallback(ServiceOrderDetailRefundListFragment refundFragment) {
        this.refundFragment = refundFragment;
    }

    @Override
    public void onFail(String text) {
        super.onFail(text);
        ToastUtils.showToast(text);
    }

    @Override
    public void onSuccess(List<OrderRefundBean> answer) {
        // Replacing rather than appending means an empty answer clears the list, and
        // refreshEmptyView then runs against that empty list.
        refundFragment.items.clear();
        refundFragment.items.addAll(answer);
        refundFragment.adapter.notifyDataSetChanged();
        refundFragment.refreshEmptyView();
    }

}
