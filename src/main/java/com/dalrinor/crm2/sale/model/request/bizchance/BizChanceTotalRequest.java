/*
 * Summary request for one opportunity. Its private business_id is read and written through a
 * getter and setter and fills the path.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 获取商机汇总
 */
public class BizChanceTotalRequest extends BasicRequest {

    private long business_id;

    @Override
    public String getHttpRequestPath() {
        // For business_id 4 this is the host plus /customer/business/4/total.
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/total";
    }

    public long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }
}
