/*
 * Edits a contact on the DRP host; the inherited id ends the path, for example
 * "/customer/contact/12".
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.crm2.sale.model.request.ContactEditRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPContactEditRequest extends ContactEditRequest {


    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/customer/contact/"+id;
    }
}
