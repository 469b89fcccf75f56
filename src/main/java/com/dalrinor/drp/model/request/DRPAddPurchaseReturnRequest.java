/*
 * Abstract purchase-return request. A subclass supplies the bean returned by getObject and the
 * purchase id placed in the path.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPAddPurchaseReturnRequestBean;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPAddPurchaseReturnRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        // With the host "h" and purchase id "3", the path is "h/purchase/return/3"; a null id is
        // concatenated as "null".
        return DrpHost.getDrpHost()+"/purchase/return/"+ getPurchaseId();
    }

    @Override
    public Object getObject(){
        return getDRPaddPurchaseReturnBean();
    }

    abstract public DRPAddPurchaseReturnRequestBean getDRPaddPurchaseReturnBean();

    abstract public String getPurchaseId();
}
