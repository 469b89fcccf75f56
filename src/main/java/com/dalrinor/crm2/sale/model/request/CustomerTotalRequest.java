/*
 * Request for one customer's totals at /customer/{customer_id}/total; an unset customer_id puts 0
 * in the path.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerTotalRequest extends BasicRequest {
    public long customer_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id +"/total";
    }
}
