/*
 * Contact deletion; the contact id and customer id are strings passed to the parent constructor.
 * The path stays fixed at service host + /customer/contact.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ContactDeleteRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceContactDeleteRequest extends ContactDeleteRequest {

    public ServiceContactDeleteRequest(String id, String customer_id) {
        super(id ,customer_id);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer" + "/contact";
    }
}
