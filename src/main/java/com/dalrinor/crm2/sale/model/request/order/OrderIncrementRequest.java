/*
 * Request for a customer's order increment, carrying an identity value that is not part of the
 * path.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class OrderIncrementRequest extends BasicRequest
{
    public Long customer_id;
    public Long identity;

    /**
     * The primitive long parameter is boxed into the Long field, so identity is never null after
     * this constructor.
     */
    public OrderIncrementRequest(Long customer_id, long identity) {
        this.customer_id = customer_id;
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/order/increment";
    }
}
