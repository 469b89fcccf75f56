/*
 * Request for the customer group increment endpoint, carrying one identity value with a path built
 * on the sale CRM host.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description :   客户分组更新请求
 */
public class GroupIncrementRequest extends BasicRequest{
    public long identity;
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/group/increment";
    }
}
