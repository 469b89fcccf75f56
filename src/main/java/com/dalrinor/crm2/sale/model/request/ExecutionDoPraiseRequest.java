/*
 * Request that praises one follow-up record; its executive_id forms the path and it carries no
 * other fields.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ExecutionDoPraiseRequest extends BasicRequest {
    public long executive_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/executive/" + executive_id + "/praise";
    }
}
