/*
 * Request for the fees linked to one business record at /business/{business_id}/fee. The
 * business_id is given at construction, and a setter lets the same instance point at another
 * record.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class FeeWithBCGetRequest extends BasicRequest {

    private long business_id;

    public FeeWithBCGetRequest(long business_id) {
        this.business_id = business_id;
    }

    public long getBusiness_id() {
        return business_id;
    }

    @Override
    public String getHttpRequestPath() {

        return SaleUrls.getSaleCrmHost() + "/business/" + business_id + "/fee";
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }
}
