/*
 * Contact creation request placed under its customer: service host +
 * /customer/{customer_id}/contact, with customer_id inherited.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceContactCreateRequest extends ContactCreateRequest {

    @Override
    public String getHttpRequestPath(){
        return SaleUrls.getServiceHost() + "/customer/" + customer_id +"/contact";
    }
}
