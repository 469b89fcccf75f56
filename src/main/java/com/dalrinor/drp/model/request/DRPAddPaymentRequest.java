/*
 * Abstract request for the DRP payment endpoint. The path is the DRP host plus "/payment", and
 * getObject returns the bean the subclass supplies.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPAddPaymentRequestBean;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPAddPaymentRequest extends BasicRequest{
    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/payment";
    }

    @Override
    public Object getObject(){
        return getDrpAddPaymentRequestBean();
    }

    /**
     * Subclasses build the payment data here; getObject returns it unchanged.
     */
    protected abstract DRPAddPaymentRequestBean getDrpAddPaymentRequestBean();
}
