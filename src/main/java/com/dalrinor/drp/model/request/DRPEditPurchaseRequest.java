/*
 * Edits a purchase: the public bean is returned by getObject, and purchase_id ends the path.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPAddPurchaseRequestBean;
import com.dalrinor.common.callback2.DrpHost;

public class DRPEditPurchaseRequest extends BasicRequest {
    public DRPAddPurchaseRequestBean bean;
    public long purchase_id;



    @Override
    public String getHttpRequestPath() {
        // An unset purchase_id is 0, which gives "/purchase/0".
        return DrpHost.getDrpHost()+"/purchase/"+purchase_id;
    }

    @Override
    public Object getObject(){
        return bean;
    }
}
