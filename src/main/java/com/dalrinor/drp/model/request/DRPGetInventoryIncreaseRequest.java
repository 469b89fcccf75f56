/*
 * Asks the DRP host for inventory changes at the fixed "/inventory/increment" path; the public
 * identity field is boxed and null until assigned.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPGetInventoryIncreaseRequest  extends BasicRequest {
    public Long identity;


    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/inventory/increment";
    }
}
