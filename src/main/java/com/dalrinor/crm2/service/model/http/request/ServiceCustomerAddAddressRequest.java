/*
 * Builds the address path on the inherited urlBuilder by appending the host, /customer/, the
 * customer id and /address, then returns the builder's full text.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CustomerAddAddressRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerAddAddressRequest extends CustomerAddAddressRequest {
    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(SaleUrls.getServiceHost()).append("/customer/").append(getCustomer_id()).append("/address").toString();
    }
}
