/*
 * Lists the contacts of one customer at /customer/{customer_id}/contact; customer_id is private
 * and set through setCustomer_id.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ContactWithCusListGetRequest extends BasicRequest {

    public long getCustomer_id() {
        return customer_id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/contact";
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Marked with InvalidParameter; its value still reaches the request through the path.
     */
    @InvalidParameter
    private long customer_id;
}
