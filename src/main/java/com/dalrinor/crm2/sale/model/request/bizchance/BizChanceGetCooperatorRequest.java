/*
 * Request that reads the participants of one opportunity. The constructor sets business_id, which
 * fills the same /cooperator path that BizChanceAddCooperatorRequest uses.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class BizChanceGetCooperatorRequest extends BasicRequest {

    public long business_id;

    public BizChanceGetCooperatorRequest(long id) {
        this.business_id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/cooperator";
    }
}
