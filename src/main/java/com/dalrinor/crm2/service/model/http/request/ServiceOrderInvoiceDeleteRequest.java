/*
 * Voids an invoice on the service host: the constructor passes the invoice id to the parent, and
 * the path is host + /customer/order/invoice/ + id.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderInvoiceDeleteRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 作废发票
 */

public class ServiceOrderInvoiceDeleteRequest extends OrderInvoiceDeleteRequest {
    public ServiceOrderInvoiceDeleteRequest(Long id) {
        super(id);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/customer/order/invoice/"+id;
    }
}
