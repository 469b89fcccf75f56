/*
 * Removes one follow-up on the service host, addressed only by its inherited id as host +
 * /customer/executive/ + id, with no customer in the path.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ExecutionDeleteRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 删除跟进接口
 */

public class ServiceExecutionDeleteRequest extends ExecutionDeleteRequest {

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(SaleUrls.getServiceHost()).append("/customer/executive/")
                .append(id)
                .toString();
    }
}
