/*
 * Customer permission request addressed as service host + /customer/permission/{customer_id}.
 * customer_id stays 0 until it is assigned.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerServicePermissionRequest extends BasicRequest {

    public long customer_id;


    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/permission/" + customer_id;
    }
}
