/*
 * Reads one customer from the service host by id; for example, id 7 gives host + /customer/7, and
 * a null id is appended as the text "null".
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerGetRequest extends BasicRequest {
    public Long id;

    public ServiceCustomerGetRequest(Long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer/").append(id).toString();
    }
}
