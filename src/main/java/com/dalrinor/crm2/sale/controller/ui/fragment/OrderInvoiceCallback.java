/*
 * On success, replaces the invoice fragment's items with the fetched invoices, redraws the adapter
 * and then updates the empty view. Failure is left entirely to the base ResultCallBack.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class OrderInvoiceCallback extends ResultCallBack<List<OrderInvoiceBean>> {
    final OrderDetailInvoiceListFragment orderInvoiceFragment;

    OrderInvoiceCallback(OrderDetailInvoiceListFragment orderInvoiceFragment1) {
        this.orderInvoiceFragment = orderInvoiceFragment1;
    }

    @Override
    public void onSuccess(List<OrderInvoiceBean> args) {
        orderInvoiceFragment.items.clear();
        orderInvoiceFragment.items.addAll(args);
        orderInvoiceFragment.adapter.notifyDataSetChanged();
        // The empty view is refreshed after items is refilled, so it reflects the new count.
        orderInvoiceFragment.refreshEmptyView();
    }
}
