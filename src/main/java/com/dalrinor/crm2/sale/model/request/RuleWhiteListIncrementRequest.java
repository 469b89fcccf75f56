/*
 * Request for the whitelist rule increment endpoint; the identity value is required at
 * construction, since no no-argument constructor is declared.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 白名单规则增量
 */
public class RuleWhiteListIncrementRequest extends BasicRequest {
    public long identity;

    public RuleWhiteListIncrementRequest(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/whitelist/rule/increment";
    }
}
