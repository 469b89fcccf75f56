/*
 * Incremental update request for the opportunities under one customer, with customer_id and
 * identity both set by the constructor.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 客户下的商机增量更新
 */
public class BizChanceIncrementRequest extends BasicRequest {

    public long customer_id;
    public long identity;

    public BizChanceIncrementRequest(long customer_id, long identity) {
        this.customer_id = customer_id;
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        // Only customer_id enters the path: customer 12 yields /customer/12/business/increment.
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/business/increment";
    }
}
