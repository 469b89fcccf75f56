/*
 * Reuses the fields of CustomerCreateRequest but sends them to the fixed "/customer" path on the
 * DRP host.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPCustomerCreateRequest extends CustomerCreateRequest {


    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/customer";
    }

}
