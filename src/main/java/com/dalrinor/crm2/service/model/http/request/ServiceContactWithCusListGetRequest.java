/*
 * Builds the path for listing one customer's contacts on the service host; for example, customer
 * 42 gives host + /customer/42/contact.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ContactWithCusListGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceContactWithCusListGetRequest extends ContactWithCusListGetRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/" + getCustomer_id() + "/contact";
    }
}
