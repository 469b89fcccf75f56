package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.OrderDetailInvoiceListFragment;
import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.service.controller.activity.ServiceOrderInvoiceDetailActivity;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

/**
 * Invoice list on a service order detail, backed by the service order data manager.
 */
public class ServiceOrderDetailInvoiceListFragment extends OrderDetailInvoiceListFragment {

    @Override
    protected void onRelease() {
        // Undoes the registration made in register().
        ServiceOrderDataManager.getInstance().unregister(this);
    }

    @Override
    protected void register() {
        ServiceOrderDataManager.getInstance().register(this);
    }

    @Override
    protected void loadInvoices(long orderId) {
        // Invoices load through the service order manager, and the results arrive in
        // InvoiceListCallback.
        ServiceOrderDataManager.getInstance().getOrderInvoiceList(orderId, new InvoiceListCallback(this));
    }

    @Override
    protected void openInvoiceDetail(OrderInvoiceBean invoice) {
        // Passes the current order id, the chosen invoice and requestCode to the detail screen.
        ServiceOrderInvoiceDetailActivity.start(getContext(), getOrderId(), invoice, requestCode);
    }

}
