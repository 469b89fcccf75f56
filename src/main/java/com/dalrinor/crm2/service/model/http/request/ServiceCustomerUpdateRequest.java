/*
 * Updates one customer on the service host by appending the inherited customer_id directly after
 * /customer/ in the path.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerUpdateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerUpdateRequest extends CustomerUpdateRequest {

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer/").append(customer_id).toString();
    }
}
