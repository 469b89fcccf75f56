/*
 * Requests one customer's totals from the service host; for example, customer_id 42 gives host +
 * /customer/42/total.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerTotalRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerTotalRequest extends CustomerTotalRequest {

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer/").append(customer_id).append("/total").toString();
    }
}
