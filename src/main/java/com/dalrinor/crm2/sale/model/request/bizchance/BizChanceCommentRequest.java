/*
 * Comment request on a record addressed by relation_id under the shared business common path. The
 * constructor fixes form_class_id, and to_comment_id is boxed, so it may stay null.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 评论
 */

public class BizChanceCommentRequest extends BasicRequest {

    public long relation_id;
    public int form_class_id;
    public String content;
    public Long to_comment_id;

    public BizChanceCommentRequest(int formClassId) {
        form_class_id = formClassId;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/common/" + relation_id + "/comment";
    }
}
