/*
 * Reuses the service-owner-setting request but targets the sale-owner path, service host +
 * /customer/{customer_id}/sale/owner; customer 42 gives /customer/42/sale/owner.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerServiceOwnerSetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerSaleOwnerSetRequest extends CustomerServiceOwnerSetRequest {
    public CustomerSaleOwnerSetRequest(long customerId, long managerId) {
        super(customerId, managerId);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer" + "/" + customer_id + "/sale/owner";
    }
}
