/*
 * Deletes an order on the service host, addressed by the inherited id; one constructor passes only
 * the id to the parent, the other also passes a reason.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderDeleteRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderDeleteRequest extends OrderDeleteRequest {
    public ServiceOrderDeleteRequest(Long id) {
        super(id);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/order/" + id;
    }

    public ServiceOrderDeleteRequest(Long id, String reason) {
        super(id, reason);
    }
}
