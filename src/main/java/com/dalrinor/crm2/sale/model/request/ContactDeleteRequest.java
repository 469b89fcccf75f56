/*
 * Carries ids and reason to the fixed path /customer/contact; the no-argument constructor leaves
 * both null, the other sets both.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ContactDeleteRequest extends BasicRequest {

    public String ids;

    public ContactDeleteRequest() {
    }

    public String reason;
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/contact";
    }

    public ContactDeleteRequest(String ids, String reason) {
        this.ids = ids;
        this.reason = reason;
    }
}
