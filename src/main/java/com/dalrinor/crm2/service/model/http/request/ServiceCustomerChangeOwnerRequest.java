/*
 * Sends the sale-side owner change to the service host, using host + /customer/ as the path with
 * no customer id in it.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerChangeOwnerRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerChangeOwnerRequest extends CustomerChangeOwnerRequest {
    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer/").toString();
    }
}
