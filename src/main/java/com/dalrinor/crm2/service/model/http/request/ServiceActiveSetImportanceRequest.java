/*
 * Passes an activity id and an importance flag to the parent. It uses the same path as the
 * single-activity fetch, service host + /customer/activity/{id}, so only the request type tells
 * them apart.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ActiveSetImportanceRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceActiveSetImportanceRequest extends ActiveSetImportanceRequest {
    public ServiceActiveSetImportanceRequest(Long id, boolean imports) {
        super(id, imports);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/activity/" + id;
    }
}
