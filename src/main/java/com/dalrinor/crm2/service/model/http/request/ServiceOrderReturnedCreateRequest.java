/*
 * Records returned goods against an order on the service host; it has only the full constructor,
 * so form data and approval data are always supplied.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderReturnModel;
import com.dalrinor.crm2.sale.model.request.order.OrderReturnedCreateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderReturnedCreateRequest extends OrderReturnedCreateRequest {

    public ServiceOrderReturnedCreateRequest(OrderReturnModel form_data, ApprovalData approval_data) {
        super(form_data, approval_data);
    }

    @Override
    public String getHttpRequestPath() {
        // For order_id 7 the path ends in /customer/order/7/returned.
        return SaleUrls.getServiceHost() + "/customer/order/" + form_data.order_id + "/returned";
    }
}
