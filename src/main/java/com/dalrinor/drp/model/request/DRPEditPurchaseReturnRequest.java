/*
 * Edits a purchase return: the public bean is returned by getObject, and purchase_return_id ends
 * the path.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPAddPurchaseReturnRequestBean;
import com.dalrinor.common.callback2.DrpHost;

public class DRPEditPurchaseReturnRequest  extends BasicRequest {
    public DRPAddPurchaseReturnRequestBean bean;
    public long purchase_return_id;
    @Override
    public String getHttpRequestPath() {
        // An unset id is 0, which gives "/purchase/return/0".
        return DrpHost.getDrpHost()+"/purchase/return/"+purchase_return_id;
    }

    @Override
    public Object getObject(){
        return bean;
    }
}
