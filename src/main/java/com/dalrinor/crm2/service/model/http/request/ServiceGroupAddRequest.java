/*
 * Adds a customer group on the service host at host + /customer/group, built on the inherited URL
 * builder.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.GroupAddRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceGroupAddRequest extends GroupAddRequest {
    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer/group").toString();
    }
}
