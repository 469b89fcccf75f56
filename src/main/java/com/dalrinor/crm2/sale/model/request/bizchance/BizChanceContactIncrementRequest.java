/*
 * Incremental contact update request for one opportunity. business_id forms the path, and identity
 * is kept as a field outside the path.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 商机联系人增量更新
 */
public class BizChanceContactIncrementRequest extends BasicRequest {

    public long business_id;
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/contact/increment";
    }
}
