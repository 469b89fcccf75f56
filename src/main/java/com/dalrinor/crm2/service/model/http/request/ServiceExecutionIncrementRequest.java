/*
 * Incremental follow-up sync for one customer; the customer_id declared here fills the path, so 42
 * gives host + /customer/42/executive/increment, and identity is not used in it.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ExecutionIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

//跟进增量更新接口
public class ServiceExecutionIncrementRequest extends ExecutionIncrementRequest {
    public long customer_id;
    public long identity;
    @Override
    public String getHttpRequestPath() {
        return  SaleUrls.getServiceHost()+"/customer/"+customer_id+"/executive/increment";
    }
}
