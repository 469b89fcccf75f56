/*
 * Request that removes one executive from an opportunity, addressed by business_id and then id in
 * the path /customer/business/{business_id}/executive/{id}.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class BizChanceDeleteExecutionRequest extends BasicRequest {

    public long business_id;
    public long id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/executive/" + id;
    }
}
