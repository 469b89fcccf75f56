/*
 * The subclass's id goes between "/purchase/" and "/return", so id "5" yields host +
 * "/purchase/5/return", with no slash after the last segment.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPGetPurchaseReturnListRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost() + "/purchase/"+getPurchaseReturnId()+"/return";
    }
    protected abstract String getPurchaseReturnId();
}
