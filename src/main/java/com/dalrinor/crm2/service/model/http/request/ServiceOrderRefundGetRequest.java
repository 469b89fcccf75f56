/*
 * Fetches order refunds from the service host; the inherited order id and refund id each pass
 * through jointStr before being joined into the path.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderRefundGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderRefundGetRequest extends OrderRefundGetRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/order" + jointStr(order_id) + "/refund" + jointStr(id);
    }
}
