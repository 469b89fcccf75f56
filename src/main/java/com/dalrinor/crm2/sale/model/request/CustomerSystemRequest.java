/*
 * Request for one customer's info. customer_id is a boxed Long, so if it is left unset it prints
 * as null in the path.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerSystemRequest extends BasicRequest {

    public Long customer_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/info";
    }
}
