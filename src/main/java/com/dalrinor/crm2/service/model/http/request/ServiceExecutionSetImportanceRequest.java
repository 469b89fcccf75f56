/*
 * Sets or clears a follow-up's importance on the service host: the constructor passes the
 * follow-up id and flag to the parent, and the path ends with the inherited id.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ExecutionSetImportanceRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 设为重点跟进内容
 */

public class ServiceExecutionSetImportanceRequest extends ExecutionSetImportanceRequest {

    public ServiceExecutionSetImportanceRequest(Long executiveId, boolean important) {
        super(executiveId, important);
    }
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/customer/executive/"+id;
    }
}
