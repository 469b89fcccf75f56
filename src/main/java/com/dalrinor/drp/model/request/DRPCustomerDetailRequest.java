/*
 * Abstract customer-detail request whose path is the DRP host, "/customer/" and the id a subclass
 * returns.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPCustomerDetailRequest extends BasicRequest{
    @Override
    public String getHttpRequestPath() {
        // A null id from getCustomerId is concatenated as "null".
        return DrpHost.getDrpHost()+"/customer/"+getCustomerId();
    }

    protected abstract String getCustomerId();
}
