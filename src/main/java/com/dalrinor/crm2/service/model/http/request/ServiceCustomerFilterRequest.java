/*
 * Sends the sale-side customer filter to the fixed host + /customer/filter path on the service
 * host.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerFilterRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerFilterRequest extends CustomerFilterRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/filter";
    }
}
