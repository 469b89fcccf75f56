/*
 * Deletes contacts through the DRP host. The path carries no ids, so the customer and contact ids
 * travel only in the inherited fields.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.crm2.sale.model.request.ContactDeleteRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPContactDeleteRequest extends ContactDeleteRequest {
    public DRPContactDeleteRequest(){

    }
    /**
     * Passes both id strings to the parent constructor, which stores them.
     */
    public DRPContactDeleteRequest(String customer_id,String contact_ids){
        super(customer_id,contact_ids);
    }
    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/customer/contact";
    }
}
