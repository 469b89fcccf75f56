/*
 * Returns customers to the open sea through the service host, using the bare host + /customer path
 * with no id in it.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerReturnOpenSeaRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerReturnOpenSeaRequest extends CustomerReturnOpenSeaRequest {
    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer").toString();
    }
}
