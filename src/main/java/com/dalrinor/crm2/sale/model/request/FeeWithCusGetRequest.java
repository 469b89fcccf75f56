/*
 * Request for the fees of one customer at /customer/{customer_id}/fee. The id comes in through the
 * constructor and can be changed with its setter before the path is built.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class FeeWithCusGetRequest extends BasicRequest{

    private long customer_id;

    public FeeWithCusGetRequest(long customer_id) {
        this.customer_id = customer_id;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/fee";
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }
}
