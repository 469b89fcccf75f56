/*
 * Deletes one order refund through the service host; the constructor's id is the last path
 * segment, so id 9 gives /customer/order/refund/9.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderRefundDeleteRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderRefundDeleteRequest extends OrderRefundDeleteRequest {
    public ServiceOrderRefundDeleteRequest(Long id) {
        super(id);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/customer/order/refund/"+id;
    }
}
