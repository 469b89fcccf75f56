/*
 * Request that deletes one activity of an opportunity. Both business_id and the activity id are in
 * the path, as /customer/business/{business_id}/activity/{id}.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 删除跟进动态
 */
public class BizChanceDeleteActivityRequest extends BasicRequest{

    public long id;
    public long business_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/activity/" + id;
    }
}
