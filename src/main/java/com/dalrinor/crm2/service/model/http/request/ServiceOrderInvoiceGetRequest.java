/*
 * Reads invoices for an order from the service host; the path wraps order_id and id with jointStr
 * around /customer/order and /invoice.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderInvoiceGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

//获取订单发票
public class ServiceOrderInvoiceGetRequest extends OrderInvoiceGetRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/order"+jointStr(order_id)+"/invoice" + jointStr(id);
    }
}
