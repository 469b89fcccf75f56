/*
 * Abstract sales-return request. A subclass supplies the bean for getObject and the sales order id
 * that ends the path.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPAddSalesReturnRequestBean;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPAddSalesReturnRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        // The long id is appended as digits; for example, order 8 gives host plus
        // "/sales/return/8".
        return DrpHost.getDrpHost()+"/sales/return/"+getSalesOrderId();
    }

    @Override
    public Object getObject(){
        return getDrpSalesReturnBean();
    }

    public abstract DRPAddSalesReturnRequestBean getDrpSalesReturnBean();

    public abstract long getSalesOrderId();
}
