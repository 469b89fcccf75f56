/*
 * Invoice list of a service order. It registers with ServiceOrderDataManager in register and
 * unregisters in onRelease, so the two hooks must stay paired. It fetches an order's invoices
 * through that manager into an InvoiceListCallback and opens ServiceOrderInvoiceDetailActivity for
 * a chosen invoice.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.OrderDetailInvoiceListFragment;
import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.service.controller.activity.ServiceOrderInvoiceDetailActivity;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

public class ServiceOrderDetailInvoiceListFragment extends OrderDetailInvoiceListFragment {

    @Override
    protected void onRelease() {
        ServiceOrderDataManager.getInstance().unregister(this);
    }

    @Override
    protected void register() {
        ServiceOrderDataManager.getInstance().register(this);
    }

    @Override
    protected void loadInvoices(long orderId) {
        // Requests the invoices of the given orderId; an InvoiceListCallback bound to this
        // fragment receives the result.
        ServiceOrderDataManager.getInstance().getOrderInvoiceList(orderId, new InvoiceListCallback(this));
    }

    @Override
    protected void openInvoiceDetail(OrderInvoiceBean invoice) {
        // As the sale list does: whether relations may be shown, the chosen invoice and the
        // relation type.
        ServiceOrderInvoiceDetailActivity.start(getContext(), canShowRelation(), invoice, relationType);
    }

}
