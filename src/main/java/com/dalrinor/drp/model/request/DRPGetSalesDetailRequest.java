/*
 * Path is host + "/sales/" + whatever a subclass returns from getSalesOrderId, so "3" gives
 * "/sales/3"; the id is read on every call.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPGetSalesDetailRequest extends BasicRequest {


    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost() + "/sales/"+getSalesOrderId();
    }

    public abstract String getSalesOrderId();
}
