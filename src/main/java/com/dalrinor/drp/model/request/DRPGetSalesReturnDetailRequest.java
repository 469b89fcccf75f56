/*
 * Subclasses provide the sales order id, which is placed after "/sales/return/", so id "3" gives
 * host + "/sales/return/3".
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPGetSalesReturnDetailRequest extends BasicRequest {


    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost() + "/sales/return/"+getSalesOrderId();
    }

    protected abstract String getSalesOrderId();
}
