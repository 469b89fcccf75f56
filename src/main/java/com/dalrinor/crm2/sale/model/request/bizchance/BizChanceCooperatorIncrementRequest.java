/*
 * Incremental participant update request for one opportunity, filled in one step by the
 * constructor.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 商机参与人增量更新
 */
public class BizChanceCooperatorIncrementRequest extends BasicRequest {

    public long business_id;
    public long identity;

    /**
     * The first argument becomes business_id, so new BizChanceCooperatorIncrementRequest(5, 9)
     * targets /customer/business/5/cooperator/increment.
     */
    public BizChanceCooperatorIncrementRequest(long id, long identity) {
        this.business_id = id;
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/cooperator/increment";
    }
}
