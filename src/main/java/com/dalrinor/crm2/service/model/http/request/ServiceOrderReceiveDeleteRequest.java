/*
 * Deletes one order receipt through the service host; the constructor's id becomes the last path
 * segment, so id 9 gives /customer/order/receive/9.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderReceiveDeleteRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderReceiveDeleteRequest extends OrderReceiveDeleteRequest {

    public ServiceOrderReceiveDeleteRequest(Long id) {
        super(id);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/customer/order/receive/"+id;
    }
}
