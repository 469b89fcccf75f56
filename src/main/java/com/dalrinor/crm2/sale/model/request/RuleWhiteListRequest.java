/*
 * Request with no fields that only supplies the path of the whitelist rule endpoint on the sale
 * CRM host.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 白名单规则
 */
public class RuleWhiteListRequest extends BasicRequest{
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/whitelist/rule";
    }
}
