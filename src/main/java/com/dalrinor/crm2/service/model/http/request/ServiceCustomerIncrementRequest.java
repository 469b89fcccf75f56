/*
 * Incremental customer sync on the service host with path host + /customer/increment/ + inherited
 * customer_id; identity is declared here but is not used in the path.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerIncrementRequest extends CustomerIncrementRequest {
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(SaleUrls.getServiceHost()).append("/customer/increment/").append(customer_id).toString();
    }
}
