/*
 * Same parent and same path as ServiceActiveGetRequest: the activity with the given id, at service
 * host + /customer/activity/{id}.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ActiveGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceActiveSingleGetRequest extends ActiveGetRequest {
    public ServiceActiveSingleGetRequest(Long id) {
        super(id);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/activity/" + id;
    }
}
