/*
 * Fetch request for the service host: the constructor passes the customer id list and the assigned
 * user id to the parent, and the path is host + /customer/ with no id.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerFetchRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class ServiceCustomerFetchRequest extends CustomerFetchRequest {

    public ServiceCustomerFetchRequest(List<Long> customerId, long assignedUid) {
        super(customerId, assignedUid);
    }

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer/").toString();
    }
}
