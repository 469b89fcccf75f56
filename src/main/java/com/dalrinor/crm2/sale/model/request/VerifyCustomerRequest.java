/*
 * Request that checks one customer by id; the id is added to the path after "/customer/effective/"
 * through the inherited jointStr helper.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 客户数量是否合法
 */
public class VerifyCustomerRequest extends BasicRequest {
    public long customer_id;
    public VerifyCustomerRequest(long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/effective/" + jointStr(customer_id);
    }
}
