/*
 * Batch owner change request with only a public ids string, sent to the same path as
 * BizChanceMultiChangeOwnerRequest.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 批量变更负责人接口
 */
public class BizChanceOwnerBatchChange extends BasicRequest {

    public String ids;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/owner";
    }
}
