/*
 * Fills an invoice list fragment from a result callback: on success its items are replaced and
 * redrawn, and on failure the message is also shown as a toast.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import com.dalrinor.foundation.utils.ToastUtils;

class InvoiceListCallback extends ResultCallBack<List<OrderInvoiceBean>> {
    final ServiceOrderDetailInvoiceListFragment invoiceFragment;

    InvoiceListCallback(ServiceOrderDetailInvoiceListFragment invoiceFragment) {
        this.invoiceFragment = invoiceFragment;
    }

    @Override
    public void onFail(String text) {
        super.onFail(text);
        ToastUtils.showToast(text);
    }

    @Override
    public void onSuccess(List<OrderInvoiceBean> answer) {
        // Clearing first makes each load replace the list, so a repeated load never duplicates
        // invoices.
        invoiceFragment.items.clear();
        invoiceFragment.items.addAll(answer);
        invoiceFragment.adapter.notifyDataSetChanged();
        invoiceFragment.refreshEmptyView();
    }

}
