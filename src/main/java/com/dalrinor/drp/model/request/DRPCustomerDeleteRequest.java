/*
 * Customer deletion on the DRP host: the public ids string is not part of the fixed "/customer"
 * path.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPCustomerDeleteRequest  extends BasicRequest {

    public String ids;

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/customer";
    }
}
