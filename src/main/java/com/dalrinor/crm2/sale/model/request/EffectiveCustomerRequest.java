/*
 * Request for one customer id, whose path is the sale CRM host, then "/customer/effective/", then
 * the id passed through the inherited jointStr; the id is stored in a public field and can change
 * before the path is built.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class EffectiveCustomerRequest extends BasicRequest {
    public long customer_id;
    public EffectiveCustomerRequest(long customer_id){
        this.customer_id=customer_id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/effective/" + jointStr(customer_id);
    }
}
