/*
 * Requests contact changes for one customer on the DRP host; for example, customer_id 5 gives
 * "/customer/5/contact/increment".
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.crm2.sale.model.request.ContactIncrementRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPContactIncrementRequest extends ContactIncrementRequest {

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/customer/"+customer_id+"/contact/increment";
    }
}
