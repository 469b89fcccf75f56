/*
 * Fetches one activity by the id passed to the parent constructor, at service host +
 * /customer/activity/{id}; id 7 ends in /activity/7.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ActiveGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceActiveGetRequest extends ActiveGetRequest {
    public ServiceActiveGetRequest(Long id) {
        super(id);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/activity/" + id;
    }
}
