/*
 * Carries ids and reason to the fixed path /customer/activity; the no-argument constructor leaves
 * both null, the other sets both.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ActiveDeleteRequest extends BasicRequest {

    public String ids;
    public String reason;

    public ActiveDeleteRequest() {

    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/activity";
    }

    public ActiveDeleteRequest(String ids, String reason) {
        this.ids = ids;
        this.reason = reason;
    }
}
