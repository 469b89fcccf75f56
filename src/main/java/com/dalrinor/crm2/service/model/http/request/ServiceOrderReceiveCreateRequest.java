/*
 * Creates a receipt against an order, reusing the parent's payload and approval data but posting
 * to a service-host path that embeds the order id read from the form data.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderReceiveDataModel;
import com.dalrinor.crm2.sale.model.request.order.OrderReceiveCreateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderReceiveCreateRequest extends OrderReceiveCreateRequest {

    public ServiceOrderReceiveCreateRequest() {
        super();
    }

    public ServiceOrderReceiveCreateRequest(OrderReceiveDataModel form_data, ApprovalData approval_data) {
        super(form_data, approval_data);
    }

    @Override
    public String getHttpRequestPath() {
        // form_data must be set before this runs; for order_id 7 the path ends in
        // /customer/order/7/receive.
        return SaleUrls.getServiceHost()+"/customer/order/"+form_data.order_id+"/receive";
    }
}
