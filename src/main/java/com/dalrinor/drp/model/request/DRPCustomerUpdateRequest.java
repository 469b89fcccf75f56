/*
 * Customer update that builds its path with the URL builder supplied by CustomerUpdateRequest
 * instead of plain string concatenation.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.crm2.sale.model.request.CustomerUpdateRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPCustomerUpdateRequest extends CustomerUpdateRequest {


    @Override
    public String getHttpRequestPath() {
        // Appends the host, "/customer/" and the inherited customer_id, in that order, then turns
        // the builder into a string.
        return getUrlBuilder().append(DrpHost.getDrpHost()).append("/customer/").append(customer_id).toString();
    }

}
