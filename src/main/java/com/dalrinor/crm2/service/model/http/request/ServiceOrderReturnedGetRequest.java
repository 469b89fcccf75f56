/*
 * Fetches returned-goods records from the service host; the order id and record id each pass
 * through jointStr before being joined.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderReturnedGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderReturnedGetRequest extends OrderReturnedGetRequest{

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/customer/order"+jointStr(order_id )+"/returned"+jointStr(id );
    }
}
