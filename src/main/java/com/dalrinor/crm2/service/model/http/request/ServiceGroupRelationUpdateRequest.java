/*
 * Updates group relations through the same host + /customer/group/relation path that
 * ServiceGroupRelationCreateRequest uses.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.GroupRelationUpdateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceGroupRelationUpdateRequest extends GroupRelationUpdateRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/group/relation";
    }
}
