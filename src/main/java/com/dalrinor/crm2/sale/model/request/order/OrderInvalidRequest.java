/*
 * Request to void an order by id, carrying a form id and a reason; only the id enters the path.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class OrderInvalidRequest extends BasicRequest {

    public long id;
    public int form_id;
    public String reason;  //作废原因

    public OrderInvalidRequest(long id, int form_id, String reason) {
        this.id = id;
        this.form_id = form_id;
        this.reason = reason;
    }

    @Override
    public String getHttpRequestPath() {
        // Because id is a primitive long, this segment is always a number and never "null".
        return SaleUrls.getSaleCrmHost() + "/order/void/" +id ;
    }
}
