/*
 * Updates an existing order receipt on the service host, passing id, form data and approval data
 * unchanged to the parent.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderReceiveDataModel;
import com.dalrinor.crm2.sale.model.request.order.OrderReceiveUpdateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderReceiveUpdateRequest extends OrderReceiveUpdateRequest {


    public ServiceOrderReceiveUpdateRequest(Long id, OrderReceiveDataModel form_data, ApprovalData approval_data) {
        super(id, form_data, approval_data);
    }

    @Override
    public String getHttpRequestPath() {
        // Only the receipt id enters the path; the order_id inside form_data is not used here,
        // unlike in the receipt create request.
        return SaleUrls.getServiceHost() + "/customer/order/receive/" + id;
    }
}
