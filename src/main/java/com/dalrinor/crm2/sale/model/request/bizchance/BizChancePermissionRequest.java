/*
 * Permission request for one opportunity. business_id is a boxed Long, so leaving it null puts the
 * text null into the path.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 权限
 */

public class BizChancePermissionRequest extends BasicRequest {

    public Long business_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/permission/" + business_id;
    }
}
