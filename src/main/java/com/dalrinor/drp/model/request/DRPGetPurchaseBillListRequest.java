/*
 * Subclasses supply the purchase id, which goes between "/purchase/" and "/bill", so id "12"
 * yields host + "/purchase/12/bill".
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPGetPurchaseBillListRequest extends BasicRequest {


    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost() + "/purchase/" + getPurchaseId() + "/bill";
    }
    protected abstract String getPurchaseId();
}
