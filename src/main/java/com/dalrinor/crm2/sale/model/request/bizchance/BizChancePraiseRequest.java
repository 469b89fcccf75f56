/*
 * Praise request on a record addressed by relation_id under the shared common path. The
 * constructor fixes form_class_id, mirroring BizChanceCommentRequest but without content.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 点赞
 */

public class BizChancePraiseRequest extends BasicRequest {

    public long relation_id;
    public int form_class_id;

    public BizChancePraiseRequest(int formClassId) {
        this.form_class_id = formClassId;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/common/" + relation_id + "/praise";
    }
}
