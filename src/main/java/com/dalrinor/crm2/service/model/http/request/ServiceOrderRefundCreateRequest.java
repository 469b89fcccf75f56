/*
 * Creates a refund against an order, reusing the parent's payload and approval data but posting to
 * a service-host path built from the form data's order id.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderRefundDataModel;
import com.dalrinor.crm2.sale.model.request.order.OrderRefundCreateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderRefundCreateRequest extends OrderRefundCreateRequest {

    public ServiceOrderRefundCreateRequest() {
        super();
    }

    public ServiceOrderRefundCreateRequest(OrderRefundDataModel form_data, ApprovalData approval_data) {
        super(form_data, approval_data);
    }

    @Override
    public String getHttpRequestPath() {
        // form_data must be set before this runs; for order_id 7 the path ends in
        // /customer/order/7/refund.
        return SaleUrls.getServiceHost()+"/customer/order/"+form_data.order_id+"/refund";
    }
}
