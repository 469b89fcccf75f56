/*
 * Targets a customer's cooperator endpoint on the service host, so the inherited customer_id must
 * be set before the path is built.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CooperatorRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCooperatorRequest extends CooperatorRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/" + customer_id + "/cooperator";
    }
}
