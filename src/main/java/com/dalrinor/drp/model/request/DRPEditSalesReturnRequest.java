/*
 * Edits a sales return: the public bean is returned by getObject and sent to the fixed
 * "/sales/return" path, which carries no id.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPAddSalesReturnRequestBean;
import com.dalrinor.common.callback2.DrpHost;

public class DRPEditSalesReturnRequest  extends BasicRequest {
    public DRPAddSalesReturnRequestBean bean;
    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/sales/return";
    }

    @Override
    public Object getObject(){
        return bean;
    }
}
