/*
 * Puts the purchase id a subclass supplies after "/purchase/return/", so "9" gives host +
 * "/purchase/return/9"; the id is read on each path call.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPGetPurchaseReturnDetailRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost() + "/purchase/return/"+getPurchaseId();    }

    public abstract String getPurchaseId();
}
