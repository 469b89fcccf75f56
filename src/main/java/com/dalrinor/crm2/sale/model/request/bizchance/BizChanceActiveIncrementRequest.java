/*
 * Incremental activity update request for one opportunity. The path embeds business_id; identity
 * stays a field outside the path.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 商机动态增量更新
 */
public class BizChanceActiveIncrementRequest extends BasicRequest {

    public long business_id;
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/activity/increment";
    }
}
