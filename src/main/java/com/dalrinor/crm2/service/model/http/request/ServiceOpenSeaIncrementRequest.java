/*
 * Incremental open-sea sync on the service host with the fixed path host + /opensea/increment;
 * identity is declared here but not used in the path.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.OpenSeaIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOpenSeaIncrementRequest extends OpenSeaIncrementRequest {
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/opensea/increment";
    }
}
