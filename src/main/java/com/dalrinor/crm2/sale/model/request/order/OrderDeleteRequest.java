/*
 * Request that names an order by id for deletion, with an optional reason that stays null under
 * the one-argument constructor.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class OrderDeleteRequest extends BasicRequest {
    public Long id;
    public String reason; //删除原因

    public OrderDeleteRequest(Long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        // Only id goes into the path; reason is not part of it.
        return SaleUrls.getSaleCrmHost() + "/customer/order/" + id;
    }

    public OrderDeleteRequest(Long id, String reason) {
        this.id = id;
        this.reason = reason;
    }
}
