/*
 * Edits a sale: the public bean is returned by getObject and sent to the fixed "/sales" path,
 * which carries no id.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPAddSalesRequestBean;
import com.dalrinor.common.callback2.DrpHost;

public class DRPEditSalesRequest  extends BasicRequest {
    public DRPAddSalesRequestBean bean;
    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/sales";
    }

    @Override
    public Object getObject(){
        return bean;
    }
}
