/*
 * Pulls new comments on one customer's follow-ups from the service host; the customer_id declared
 * here fills the path, and identity does not appear in it.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ExecutionCommentIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceExecutionCommentIncrementRequest extends ExecutionCommentIncrementRequest {
    public long identity;
    public long customer_id;
    @Override
    public String getHttpRequestPath() {
        return  SaleUrls.getServiceHost()+"/customer/"+customer_id+"/executive/comment/increment";
    }
}
