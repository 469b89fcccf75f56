/*
 * Request with no fields that only gives the path of the customer deduplication endpoint on the
 * sale CRM host.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 客户去重
 */
public class RuleDistinctGetRequest extends BasicRequest{
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/distinct";
    }
}
