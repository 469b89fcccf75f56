/*
 * Request for the recycle rule increment endpoint; the identity value must be supplied at
 * construction, because the class declares no no-argument constructor.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 回收站规则获取
 */
public class RuleRecycleIncrementRequest extends BasicRequest {
    public long identity;

    public RuleRecycleIncrementRequest(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/recycle/rule/increment";
    }
}
