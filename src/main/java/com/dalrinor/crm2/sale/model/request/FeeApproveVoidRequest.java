package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Voids (作废) the approval of a fee, with the reason given.
 */
public class FeeApproveVoidRequest extends BasicRequest {
    private long id;
    private String reason;  //作废原因

    public FeeApproveVoidRequest(long id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    @Override
    public String getHttpRequestPath() {
        // Only id forms the path; reason goes as a field.
        return SaleUrls.getSaleCrmHost() + "/customer/fee/void/" + id;
    }
}
