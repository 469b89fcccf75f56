/*
 * Sends the sale-side order filter to the fixed host + /customer/order/filter path on the service
 * host.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderFilterRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

//订单筛选
public class ServiceOrderFilterRequest extends OrderFilterRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/order/filter";
    }
}
