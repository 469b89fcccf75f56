/*
 * Abstract sales-creation request. A subclass supplies the bean for getObject and the customer id
 * that ends the path.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPAddSalesRequestBean;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPAddSalesRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        // Because the id is a primitive long, the path always ends in a number; for example, 42
        // gives "/sales/42".
        return DrpHost.getDrpHost()+"/sales/"+getCustomerId();
    }

    @Override
    public Object getObject(){
        return getDrpSalesBean();
    }

    public abstract DRPAddSalesRequestBean getDrpSalesBean();

    public abstract long getCustomerId();
}
