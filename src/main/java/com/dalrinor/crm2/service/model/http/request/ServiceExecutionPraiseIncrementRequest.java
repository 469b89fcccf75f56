/*
 * Pulls new praise for one customer's follow-ups from the service host; the customer_id declared
 * here fills the path, for example 42 gives host + /customer/42/executive/praise/increment.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ExecutionPraiseIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 点赞增量接口
 *
 */

public class ServiceExecutionPraiseIncrementRequest extends ExecutionPraiseIncrementRequest {
    public long customer_id;
    public long identity;
    @Override
    public String getHttpRequestPath() {
        return  SaleUrls.getServiceHost()+"/customer/"+customer_id+"/executive/praise/increment";
    }
}
