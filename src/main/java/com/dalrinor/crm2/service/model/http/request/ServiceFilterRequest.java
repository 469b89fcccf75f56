/*
 * Incremental custom view request, always sent to the fixed host + /custom/view/increment path on
 * the service host.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.FilterRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceFilterRequest extends FilterRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/custom/view/increment";
    }
}
