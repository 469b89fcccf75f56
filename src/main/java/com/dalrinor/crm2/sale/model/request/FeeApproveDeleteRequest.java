/*
 * Request on a fee's approval at /customer/fee/{id}/approve. The fee id is fixed at construction
 * and has no setter.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class FeeApproveDeleteRequest extends BasicRequest {
    private long id;

    public FeeApproveDeleteRequest(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/fee/" + id + "/approve";
    }

}
