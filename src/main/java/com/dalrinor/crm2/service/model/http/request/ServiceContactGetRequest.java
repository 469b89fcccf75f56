/*
 * Fetches one contact by the id passed to the parent constructor, at service host +
 * /customer/contact/{id}; id 15 ends in /contact/15.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ContactGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceContactGetRequest extends ContactGetRequest {
    public ServiceContactGetRequest(Long id) {
        super(id);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer" + "/contact"+ "/" + id;
    }
}
