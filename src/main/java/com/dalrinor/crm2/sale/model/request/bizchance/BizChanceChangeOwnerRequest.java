/*
 * Request that hands one opportunity to a new owner. business_id goes into the path, and
 * new_owner_uid identifies the new owner.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 变更商机负责人接口
 */
public class BizChanceChangeOwnerRequest extends BasicRequest{

    public long business_id;
    public long new_owner_uid;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/owner";
    }
}
