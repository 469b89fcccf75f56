/*
 * Request that moves customers into another open sea: the ids string names the customers and
 * to_opensea_id names the target, and both are set at construction.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description :   客户公海转移
 */
public class SeaCustomerTranslateRequest extends BasicRequest {
    public String ids;
    public long to_opensea_id;

    public SeaCustomerTranslateRequest(String ids, long to_opensea_id) {
        this.ids = ids;
        this.to_opensea_id = to_opensea_id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/opensea/translate";
    }
}
