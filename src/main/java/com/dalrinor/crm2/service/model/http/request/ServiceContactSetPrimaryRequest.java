/*
 * Points the sale-side primary-contact request at the service host instead, and puts the inherited
 * contact id at the end of the path.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ContactSetPrimaryRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceContactSetPrimaryRequest extends ContactSetPrimaryRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/contact/" + id;
    }
}
