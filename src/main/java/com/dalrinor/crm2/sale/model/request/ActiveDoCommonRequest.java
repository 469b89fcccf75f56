/*
 * Carries a comment's content to /customer/activity/{activity_id}/comment.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ActiveDoCommonRequest extends BasicRequest {


    public long activity_id;
    public String content;
    /**
     * Boxed Long, so it may stay null when not set.
     */
    public Long to_comment_id;
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/activity/" + activity_id + "/comment";
    }
}
