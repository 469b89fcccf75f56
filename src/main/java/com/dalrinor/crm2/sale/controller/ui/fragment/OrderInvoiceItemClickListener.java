package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.BaseItemViewType;

class OrderInvoiceItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final OrderDetailInvoiceListFragment orderInvoiceFragment;

    OrderInvoiceItemClickListener(OrderDetailInvoiceListFragment orderInvoiceFragment1) {
        this.orderInvoiceFragment = orderInvoiceFragment1;
    }

    @Override
    public void OnItemViewClick(Object o, int i) {
        // The index is looked up in invoices, so the adapter rows must follow that list's order.
        orderInvoiceFragment.openInvoiceDetail(orderInvoiceFragment.invoices.get(i));
    }
}
