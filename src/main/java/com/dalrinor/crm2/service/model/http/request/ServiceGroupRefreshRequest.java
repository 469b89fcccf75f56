/*
 * Refreshes customer groups on the service host, using the same host + /customer/group path as
 * ServiceGroupAddRequest.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.GroupRefreshRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceGroupRefreshRequest extends GroupRefreshRequest {

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer/group").toString();
    }
}
