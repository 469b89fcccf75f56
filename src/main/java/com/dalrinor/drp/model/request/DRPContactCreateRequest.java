/*
 * Reuses the fields of ContactCreateRequest but builds its path on the DRP host, with the
 * inherited customer_id inserted; for example, 5 gives "/customer/5/contact".
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPContactCreateRequest extends ContactCreateRequest {

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/customer/"+customer_id+"/contact";
    }
}
