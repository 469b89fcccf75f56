/*
 * Sends customer creation to the fixed host + /customer path on the service host, built on the
 * inherited URL builder.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerCreateRequest extends CustomerCreateRequest {

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer").toString();
    }
}
