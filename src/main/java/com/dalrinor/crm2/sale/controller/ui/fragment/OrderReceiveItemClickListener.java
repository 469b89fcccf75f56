package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.core.utils.BaseItemViewType;

class OrderReceiveItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final OrderDetailReceiveListFragment orderReceiveFragment;

    OrderReceiveItemClickListener(OrderDetailReceiveListFragment orderReceiveFragment1) {
        this.orderReceiveFragment = orderReceiveFragment1;
    }

    @Override
    public void OnItemViewClick(Object o, int i) {
        // The index is looked up in items, so the adapter rows must follow that list's order.
        orderReceiveFragment.openReceiveDetail((OrderReceiveBean) orderReceiveFragment.items.get(i));
    }
}
