/*
 * Request for the open sea reason rule increment endpoint; the identity value must be supplied at
 * construction, because no no-argument constructor exists.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 获取公海原因规则
 */
public class RuleOpenSeaIncrementRequest extends BasicRequest {
    public long identity;

    public RuleOpenSeaIncrementRequest(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/opensea/reason/rule/increment";
    }
}
