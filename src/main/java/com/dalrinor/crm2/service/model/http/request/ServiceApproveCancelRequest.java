/*
 * Cancels an approval by id at service host + /cancel/approve/{id}. form_id is kept as a field but
 * takes no part in the path, and both boxed values may be null.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceApproveCancelRequest extends BasicRequest {

    public Long id;
    public Integer form_id;

    public ServiceApproveCancelRequest(Long id, Integer form_id) {
        this.id = id;
        this.form_id = form_id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/cancel" + "/approve" + "/" + id;
    }
}
