/*
 * Praises a follow-up on the service host, addressed by executive_id; for example, 5 gives host +
 * /customer/executive/5/praise.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ExecutionDoPraiseRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 点赞跟进接口
 */

public class ServiceExecutionDoPraiseRequest extends ExecutionDoPraiseRequest {
    @Override
    public String getHttpRequestPath() {
        return  SaleUrls.getServiceHost()+"/customer/executive/"+executive_id+"/praise";
    }
}
