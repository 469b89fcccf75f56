/*
 * Request for the money amount path, carrying a single public int type that defaults to 0.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPMoneyAmountRequest extends BasicRequest {
    public int type;

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/money/amount";
    }
}
