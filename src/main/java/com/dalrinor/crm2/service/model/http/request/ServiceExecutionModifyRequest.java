/*
 * Edits a follow-up on the service host, addressed by its inherited id under /customer/executive/,
 * and returns the parent's getObject result unchanged.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ExecutionModifyRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 编辑跟进内容
 */

public class ServiceExecutionModifyRequest extends ExecutionModifyRequest {


    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(SaleUrls.getServiceHost()).append("/customer/executive/")
                .append(id)
                .toString();
    }

    @Override
    public Object getObject() {
        return super.getObject();
    }
}
