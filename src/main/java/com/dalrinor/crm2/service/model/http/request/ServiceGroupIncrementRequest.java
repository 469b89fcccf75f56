/*
 * Incremental customer-group sync, always sent to the fixed host + /customer/group/increment path
 * on the service host.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.GroupIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceGroupIncrementRequest extends GroupIncrementRequest {
    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer/group/increment").toString();
    }
}
