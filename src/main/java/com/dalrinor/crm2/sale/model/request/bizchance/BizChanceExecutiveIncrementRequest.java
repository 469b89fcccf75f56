/*
 * Incremental executive update request for one opportunity. business_id forms the path and
 * identity is a separate field; an unset business_id leaves 0 in the path.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 商机执行人增量更新
 */
public class BizChanceExecutiveIncrementRequest extends BasicRequest {

    public long business_id;
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/executive/increment";
    }

}
