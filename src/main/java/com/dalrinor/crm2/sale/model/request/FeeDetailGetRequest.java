package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Fetches one fee by id.
 */
public class FeeDetailGetRequest extends BasicRequest {
    private long id;

    public FeeDetailGetRequest(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/fee/" + id;
    }
}
