/*
 * Reuses the contact creation request to add a contact under one opportunity. Only the path is
 * replaced, so business_id selects the opportunity.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 商机添加联系人
 */
public class BizChanceAddContactRequest extends ContactCreateRequest {

    public long business_id;
    public Long id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/contact";
    }
}
