/*
 * Request that deletes one refund record, addressed by the record's own id.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class OrderRefundDeleteRequest extends BasicRequest {
    public Long id;

    public OrderRefundDeleteRequest(Long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        // A null id shows up as "null" in the path.
        return SaleUrls.getSaleCrmHost() + "/customer/order/refund/" + id;
    }

}
