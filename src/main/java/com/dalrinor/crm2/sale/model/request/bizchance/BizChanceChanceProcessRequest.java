/*
 * Request that switches one opportunity to another flow. business_id selects the opportunity in
 * the path, and new_flow_id names the target flow.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 变更销售机会流程
 */
public class BizChanceChanceProcessRequest extends BasicRequest{

    public long business_id;
    public long new_flow_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/flow";
    }
}
