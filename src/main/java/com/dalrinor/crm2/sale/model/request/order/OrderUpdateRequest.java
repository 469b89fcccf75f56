/*
 * Request to update one customer order: the constructor stores the order id, form data and
 * approval data in public fields, and the request path is the sale host plus /customer/order/ and
 * that id.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class OrderUpdateRequest extends BasicRequest {
    public OrderUpdateRequest(Long id, OrderDataModel data, ApprovalData approveData) {
        this.id = id;
        form_data = data;
        approve_data = approveData;
    }

    public Long id;
    public OrderDataModel form_data;
    public ApprovalData approve_data;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/order/" + this.id;
    }
}
