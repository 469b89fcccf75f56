/*
 * Request that sets the service owner of one customer to owner_uid. Both ids come in through the
 * constructor and are protected, so only subclasses or code in the same package can change them
 * afterwards.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerServiceOwnerSetRequest extends BasicRequest {
    protected long customer_id;
    protected long owner_uid;

    public CustomerServiceOwnerSetRequest(long customer_id, long owner_uid) {
        this.customer_id = customer_id;
        this.owner_uid = owner_uid;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost()+"/customer/"+customer_id+"/service/owner";
    }
}
