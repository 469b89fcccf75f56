/*
 * Request for the supplier increment path, carrying one identity value that the constructor sets
 * and the setter can change.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPSupplierIncreaseRequest extends BasicRequest {

    public DRPSupplierIncreaseRequest(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/supplier/increment";
    }

    /**
     * A primitive long, so it can never be null.
     */
    private long identity;

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }
}
