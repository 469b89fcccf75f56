/*
 * Customer deletion on the service host: the constructor passes the id string and the reason to
 * the parent, and the path is just host + /customer with no id.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerDeleteRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerDeleteRequest extends CustomerDeleteRequest {

    public ServiceCustomerDeleteRequest(String customer_ids, String reason) {
        super(customer_ids, reason);
    }

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer").toString();
    }
}
