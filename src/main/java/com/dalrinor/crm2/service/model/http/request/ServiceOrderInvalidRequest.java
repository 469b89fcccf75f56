/*
 * Voids an order on the service host: the constructor passes the id, expiry type and reason to the
 * parent, and the path is host + /order/void/ + id, outside /customer.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderInvalidRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

//作废订单
public class ServiceOrderInvalidRequest extends OrderInvalidRequest {
    public ServiceOrderInvalidRequest(long id,int expiryType,String expiryReason) {
        super(id,expiryType,expiryReason);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/order/void/"+id;
    }
}
