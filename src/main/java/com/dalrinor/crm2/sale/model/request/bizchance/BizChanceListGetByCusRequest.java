/*
 * Request listing the opportunities of one customer. The constructor sets customer_id, and the
 * path matches the one BizChanceCreateRequest builds for the same customer.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 客户下的商机列表
 */
public class BizChanceListGetByCusRequest extends BasicRequest {

    public long customer_id;

    public BizChanceListGetByCusRequest(long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/business";
    }
    
}
