/*
 * Updates an existing order refund on the service host, passing id, form data and approval data
 * unchanged to the parent.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderRefundDataModel;
import com.dalrinor.crm2.sale.model.request.order.OrderRefundUpdateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderRefundUpdateRequest extends OrderRefundUpdateRequest {

    public ServiceOrderRefundUpdateRequest(Long id, OrderRefundDataModel form_data, ApprovalData approval_data) {
        super(id, form_data, approval_data);
    }

    @Override
    public String getHttpRequestPath() {
        // Only the refund id enters the path; for id 5 it ends in /customer/order/refund/5, and
        // form_data's order_id is not used.
        return SaleUrls.getServiceHost() + "/customer/order/refund/" + id;
    }
}
