/*
 * Request that posts a comment on a follow-up record. content is the text, and to_comment_id
 * refers to another comment and is 0 when unset.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ExecutionDoCommentRequest extends BasicRequest {
    public long executive_id;
    public String content;
    public long to_comment_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/executive/" + executive_id + "/comment";
    }
}
