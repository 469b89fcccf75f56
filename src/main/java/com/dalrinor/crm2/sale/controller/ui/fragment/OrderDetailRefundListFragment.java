/*
 * Requests an order's refunds from OrderManager with an OrderRefundCallback bound to this fragment
 * and shows them through the inherited adapter, whose single OrderRefundType delegate forwards
 * taps to OrderRefundItemClickListener. initListeners performs the load, and the change
 * notification calls it again; register and onRelease subscribe to OrderManager and leave it.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.type.OrderRefundType;
import com.dalrinor.crm2.sale.controller.ui.activity.OrderRefundDetailActivity;
import com.dalrinor.crm2.sale.interfaces.notify.OrderRefundChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;

/**
 * Lists the refunds of the order hosted by orderActivity. The list is reloaded whenever
 * OrderManager reports a refund change.
 */
public class OrderDetailRefundListFragment extends BaseOrderDetailRelationListFragment implements OrderRefundChangeListener {
    BaseItemViewType.OnItemViewClickListener itemClickListener = new OrderRefundItemClickListener(this);

    protected void loadRefunds(long order_id) {
        OrderManager.getInstance().getOrderRefundList(order_id, new OrderRefundCallback(this));
    }

    @Override
    protected void initListeners() {
        // The load lives here rather than in initData, and orderActivity must be non-null when
        // this runs.
        loadRefunds(orderActivity.getOrderId());
    }

    @Override
    protected void initData() {
        OrderRefundType itemType = new OrderRefundType();
        itemType.setOnItemClickListener(itemClickListener);
        adapter.addItemViewDelegate(itemType);
    }

    @Override
    public void onOrderRefundChangeSuccess() {
        // Reuses the initial load path, refetching the full list instead of patching single rows.
        initListeners();
    }

    @Override
    protected void onRelease() {
        OrderManager.getInstance().unregister(this);
    }

    @Override
    protected void register() {
        OrderManager.getInstance().register(this);
    }


    protected void openRefundDetail(OrderRefundBean bean) {
        OrderRefundDetailActivity.start(getContext(), canShowRelation(), bean, relationType);
    }

    @Override
    protected String getEmptyText() {
        // Empty-state text, meaning no refund records yet.
        return "暂无退款记录";
    }
}
