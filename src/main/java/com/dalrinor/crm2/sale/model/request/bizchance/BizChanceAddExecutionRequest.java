/*
 * Extends the execution creation request to attach an executive to one opportunity. business_id
 * forms the path, and stage_id is a nullable extra field.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.crm2.sale.model.request.ExecutionCreateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 新增商机执行人接口
 */
public class BizChanceAddExecutionRequest extends ExecutionCreateRequest {

    public long business_id;
    public Long stage_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/executive";
    }

}
