/*
 * Requests an order's receipts from OrderManager with an OrderReceiveCallback bound to this
 * fragment and shows them through the inherited adapter, whose single OrderReceiveType delegate
 * forwards taps to OrderReceiveItemClickListener. initListeners performs the load, and the change
 * notification calls it again; register and onRelease subscribe to OrderManager and leave it.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.type.OrderReceiveType;
import com.dalrinor.crm2.sale.controller.ui.activity.OrderReceiveDetailActivity;
import com.dalrinor.crm2.sale.interfaces.notify.OrderReceiveChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;

/**
 * Lists the receipts of the order hosted by orderActivity. The whole list is reloaded whenever
 * OrderManager reports a receipt change.
 */
public class OrderDetailReceiveListFragment extends BaseOrderDetailRelationListFragment implements OrderReceiveChangeListener {

    BaseItemViewType.OnItemViewClickListener itemClickListener = new OrderReceiveItemClickListener(this);


    protected void loadReceives(long order_id) {
        OrderManager.getInstance().getOrderReceiveList(order_id, new OrderReceiveCallback(this));
    }

    @Override
    protected void initListeners() {
        // The load lives here rather than in initData, and orderActivity must be non-null when
        // this runs.
        loadReceives(orderActivity.getOrderId());
    }

    @Override
    protected void initData() {
        OrderReceiveType itemType = new OrderReceiveType();
        itemType.setOnItemClickListener(itemClickListener);
        adapter.addItemViewDelegate(itemType);
    }

    @Override
    public void onOrderReceiveChangeSuccess() {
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


    protected void openReceiveDetail(OrderReceiveBean bean) {
        OrderReceiveDetailActivity.launch(getContext(), canShowRelation(), bean, relationType);
    }


    @Override
    protected String getEmptyText() {
        // Empty-state text, meaning no receipt records yet.
        return "暂无回款记录";
    }
}
