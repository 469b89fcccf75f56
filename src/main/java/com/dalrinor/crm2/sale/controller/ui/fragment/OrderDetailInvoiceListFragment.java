/*
 * Requests an order's invoices from OrderManager with an OrderInvoiceCallback bound to this
 * fragment and shows them through the inherited adapter, whose single InvoiceItemType delegate
 * forwards taps to OrderInvoiceItemClickListener. initListeners performs the load, and the change
 * notification calls it again; register and onRelease subscribe to OrderManager and leave it.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.type.InvoiceItemType;
import com.dalrinor.crm2.sale.controller.ui.activity.OrderInvoiceDetailActivity;
import com.dalrinor.crm2.sale.interfaces.notify.OrderInvoiceChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;

/**
 * Lists the invoices of the order hosted by orderActivity. The whole list is reloaded whenever
 * OrderManager reports an invoice change.
 */
public class OrderDetailInvoiceListFragment extends BaseOrderDetailRelationListFragment implements OrderInvoiceChangeListener {

    BaseItemViewType.OnItemViewClickListener itemClickListener = new OrderInvoiceItemClickListener(this);

    protected void loadInvoices(long order_id) {
        OrderManager.getInstance().getOrderInvoiceList(order_id, new OrderInvoiceCallback(this));
    }

    @Override
    protected void initListeners() {
        // The load lives here rather than in initData, and orderActivity must be non-null when
        // this runs.
        loadInvoices(orderActivity.getOrderId());
    }

    @Override
    protected void initData() {
        InvoiceItemType itemType = new InvoiceItemType();
        itemType.setOnItemClickListener(itemClickListener);
        adapter.addItemViewDelegate(itemType);
    }

    @Override
    public void onOrderInvoiceChangeSuccess() {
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


    protected void openInvoiceDetail(OrderInvoiceBean bean) {
        OrderInvoiceDetailActivity.start(getContext(), canShowRelation(), bean, relationType);
    }

    @Override
    protected String getEmptyText() {
        // Empty-state text, meaning no invoice records yet.
        return "暂无开票记录";
    }
}
