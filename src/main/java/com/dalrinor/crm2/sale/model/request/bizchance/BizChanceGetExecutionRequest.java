/*
 * Request that reads one executive by id. The id is private and set through setId, and it follows
 * /customer/business/executive/ with no opportunity id.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 获取商机执行人接口
 */
public class BizChanceGetExecutionRequest extends BasicRequest {

    private long id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/executive/" + id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
