/*
 * Request that removes one contact from an opportunity. The path combines both ids, so business 3
 * and contact 8 give /customer/business/3/contact/8.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 商机删除联系人
 */
public class BizChanceDeleteContactRequest extends BasicRequest{

    public long id;

    public long business_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/contact/" + id;
    }
}
