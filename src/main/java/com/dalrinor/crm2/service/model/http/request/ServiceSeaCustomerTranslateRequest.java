/*
 * Sends the open-sea translate request to the service host, passing the outcome note and reason id
 * unchanged to the parent constructor.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.SeaCustomerTranslateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceSeaCustomerTranslateRequest extends SeaCustomerTranslateRequest {

    public ServiceSeaCustomerTranslateRequest(String outcome_note, long reason_id) {
        super(outcome_note, reason_id);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/customer/opensea/translate";
    }
}
