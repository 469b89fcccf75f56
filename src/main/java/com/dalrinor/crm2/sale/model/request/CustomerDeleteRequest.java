/*
 * Carries ids and reason to /customer; unlike the activity and contact delete requests it has only
 * the two-argument constructor, and its path is built on the inherited urlBuilder.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerDeleteRequest extends BasicRequest {

    public String ids;
    public String reason;

    public CustomerDeleteRequest(String ids, String reason) {
        this.ids = ids;
        this.reason = reason;
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder builder = urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer");
        return builder.toString();
    }
}
