/*
 * The constructor stores the id, and /customer/{id} is appended to the inherited urlBuilder, so a
 * null id yields /customer/null.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerGetRequest extends BasicRequest {

    public CustomerGetRequest(Long id) {
        this.id = id;
    }

    public Long id;
    @Override
    public String getHttpRequestPath() {
        StringBuilder builder = urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/")
                .append(id);
        return builder.toString();
    }
}
