/*
 * Checks a customer on the service host's effective endpoint: the constructor passes the id to the
 * parent, and the path ends with jointStr applied to customer_id.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.VerifyCustomerRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceEffectiveCustomerRequest extends VerifyCustomerRequest {
    public ServiceEffectiveCustomerRequest(long customerId) {
        super(customerId);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/effective/" + jointStr(customer_id);
    }
}
