/*
 * Fetches order receipts from the service host; the inherited order id and receipt id each pass
 * through jointStr before being joined into the path.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderReceiveGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderReceiveGetRequest extends OrderReceiveGetRequest {

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/customer/order"+jointStr(order_id)+"/receive"+jointStr(id);
    }
}
