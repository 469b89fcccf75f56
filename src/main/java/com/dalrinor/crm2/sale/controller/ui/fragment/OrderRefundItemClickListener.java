package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.core.utils.BaseItemViewType;

class OrderRefundItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final OrderDetailRefundListFragment orderRefundFragment;

    OrderRefundItemClickListener(OrderDetailRefundListFragment orderRefundFragment1) {
        this.orderRefundFragment = orderRefundFragment1;
    }

    @Override
    public void OnItemViewClick(Object o, int i) {
        // The index is looked up in items, so the adapter rows must follow that list's order.
        orderRefundFragment.openRefundDetail((OrderRefundBean) orderRefundFragment.items.get(i));
    }
}
