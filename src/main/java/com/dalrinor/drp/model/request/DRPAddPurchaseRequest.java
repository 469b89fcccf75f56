/*
 * Abstract purchase-creation request. A subclass supplies the bean returned by getObject and the
 * supplier id that ends the path.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPAddPurchaseRequestBean;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPAddPurchaseRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        // With the host "h" and supplier id "7", the path is "h/purchase/7"; a null id is
        // concatenated as the text "null".
        return DrpHost.getDrpHost()+"/purchase/"+getSuppilerId();
    }

    @Override
    public Object getObject(){
        return getDRPaddPurchaseBean();
    }

    abstract public DRPAddPurchaseRequestBean getDRPaddPurchaseBean();

    abstract public String getSuppilerId();
}
