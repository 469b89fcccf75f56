/*
 * The subclass id goes between "/sales/" and "/return/", so "3" yields host + "/sales/3/return/",
 * keeping the trailing slash.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPGetSalesReturnListByIdRequest extends BasicRequest {


    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+ "/sales/"+getSalesOrderId()+"/return/";
    }

    protected abstract String getSalesOrderId();
}
