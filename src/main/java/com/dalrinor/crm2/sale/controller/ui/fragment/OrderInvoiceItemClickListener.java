package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.core.utils.BaseItemViewType;

class OrderInvoiceItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final OrderDetailInvoiceListFragment orderInvoiceFragment;

    OrderInvoiceItemClickListener(OrderDetailInvoiceListFragment orderInvoiceFragment1) {
        this.orderInvoiceFragment = orderInvoiceFragment1;
    }

    @Override
    public void OnItemViewClick(Object o, int i) {
        // The index is looked up in items, so the adapter rows must follow that list's order.
        orderInvoiceFragment.openInvoiceDetail((OrderInvoiceBean) orderInvoiceFragment.items.get(i));
    }
}
