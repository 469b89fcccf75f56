/*
 * Extends the contact edit request to edit a contact within one opportunity, overriding only the
 * path.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.crm2.sale.model.request.ContactEditRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 商机编辑联系人
 */
public class BizChanceUpdateContactRequest extends ContactEditRequest {


    public long business_id;

    public long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }

    @Override
    public String getHttpRequestPath() {
        // id is inherited from ContactEditRequest; business 2 with contact 6 gives
        // /customer/business/2/contact/6.
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/contact/" + id;
    }
}
