/*
 * Adds customers to the white list on the service host; /whitelist/customer is appended to the
 * builder from getUrlBuilder.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.WhiteCustomerMoveInRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceWhiteCustomerMoveInRequest extends WhiteCustomerMoveInRequest {

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/whitelist/customer")
                .toString();
    }
}
