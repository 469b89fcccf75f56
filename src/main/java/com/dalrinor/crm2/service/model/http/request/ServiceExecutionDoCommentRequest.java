/*
 * Posts a comment on a follow-up addressed by executive_id; for example, 5 gives host +
 * /customer/executive/5/comment.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ExecutionDoCommentRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

//评论跟进接口
public class ServiceExecutionDoCommentRequest extends ExecutionDoCommentRequest {
    @Override
    public String getHttpRequestPath() {
        return  SaleUrls.getServiceHost()+"/customer/executive/"+executive_id+"/comment";
    }
}
