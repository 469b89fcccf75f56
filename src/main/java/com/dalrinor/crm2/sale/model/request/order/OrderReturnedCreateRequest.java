/*
 * Request that records a return for an order with return form data and approval data; the path
 * uses form_data.order_id.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderReturnModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class OrderReturnedCreateRequest extends BasicRequest {
    public OrderReturnModel form_data;
    public ApprovalData approve_data;

    public OrderReturnedCreateRequest(OrderReturnModel form_data, ApprovalData approve_data) {
        this.form_data = form_data;
        this.approve_data = approve_data;
    }

    @Override
    public String getHttpRequestPath() {
        // The constructor accepts a null form_data without checking, but this line then throws
        // NullPointerException.
        return SaleUrls.getSaleCrmHost() + "/customer/order/" + form_data.order_id + "/returned";
    }

}
