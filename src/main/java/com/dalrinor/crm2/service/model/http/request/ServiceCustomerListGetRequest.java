/*
 * Customer list request for the service host: the constructor passes the type to the parent, and
 * the path is always host + /customer/list whatever the type.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerListGetRequest extends CustomerListGetRequest {

    public ServiceCustomerListGetRequest(int type) {
        super(type);
    }

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer/list").toString();
    }
}
