/*
 * Creates customer-group relations on the service host: the constructor passes the group id to the
 * parent, and the path stays the fixed host + /customer/group/relation.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.GroupRelationCreateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceGroupRelationCreateRequest extends GroupRelationCreateRequest {
    public ServiceGroupRelationCreateRequest(Integer groupId) {
        super(groupId);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/group/relation";
    }
}
