/*
 * Sends the inherited order list query to the service host's customer order list path, keeping the
 * parent's query fields.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderListGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderListGetRequest extends OrderListGetRequest {

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/order/list";
    }
}
