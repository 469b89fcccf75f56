/*
 * Sends a whole-order update to the service host, passing id, order form data and approval data
 * unchanged to the parent.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
import com.dalrinor.crm2.sale.model.request.order.OrderUpdateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 更新 订单
 */

public class ServiceOrderUpdateRequest extends OrderUpdateRequest {

    public ServiceOrderUpdateRequest(Long id, OrderDataModel form_data, ApprovalData approval_data) {
        super(id, form_data, approval_data);
    }

    @Override
    public String getHttpRequestPath() {
        // For id 42 the path is the host plus /customer/order/42, the base that the invoice,
        // receipt and refund paths extend.
        return SaleUrls.getServiceHost()+"/customer/order/" + id;
    }
}
