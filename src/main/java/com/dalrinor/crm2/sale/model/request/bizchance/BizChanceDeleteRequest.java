/*
 * Request that deletes opportunities by an ids string set in the constructor. The path is fixed,
 * so ids never appear in the URL.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 删除商机
 */
public class BizChanceDeleteRequest extends BasicRequest {

    public String ids;

    public BizChanceDeleteRequest(String ids) {
        this.ids = ids;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business";
    }
}
