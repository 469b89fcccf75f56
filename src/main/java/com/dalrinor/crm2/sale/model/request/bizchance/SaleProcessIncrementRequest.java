/*
 * Incremental update request for sales processes at a fixed path. identity is set once by the
 * constructor and is not placed in the URL.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class SaleProcessIncrementRequest extends BasicRequest {

    public long identity;

    public SaleProcessIncrementRequest(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/sales/process/increment";
    }
}
