/*
 * Sends the parent class's order-invoice update, built from the id, form data and approval data,
 * to the service host.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderInvoiceDataModel;
import com.dalrinor.crm2.sale.model.request.order.OrderInvoiceUpdateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderInvoiceUpdateRequest extends OrderInvoiceUpdateRequest {

    public ServiceOrderInvoiceUpdateRequest(Long id, OrderInvoiceDataModel form_data, ApprovalData approval_data) {
        super(id, form_data, approval_data);
    }

    @Override
    public String getHttpRequestPath() {
        // For id 42 the path is the service host followed by /customer/order/invoice/42.
        return SaleUrls.getServiceHost()+"/customer/order/invoice/"+id;
    }
}
