/*
 * Sends a new follow-up to the service host under its customer, building host + /customer/ +
 * customer_id + /executive on the inherited urlBuilder.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ExecutionCreateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 跟进新增接口
 */

public class ServiceExecutionCreateRequest extends ExecutionCreateRequest {
    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(SaleUrls.getServiceHost()).append("/customer/")
                .append(customer_id)
                .append("/executive")
                .toString();
    }
}
