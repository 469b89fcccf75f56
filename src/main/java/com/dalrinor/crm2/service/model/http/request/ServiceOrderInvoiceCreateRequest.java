/*
 * Creates an invoice for an order on the service host; the form and approval data go to the
 * parent, and the path is built from form_data.order_id.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderInvoiceDataModel;
import com.dalrinor.crm2.sale.model.request.order.OrderInvoiceCreateRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 新增发票
 */

public class ServiceOrderInvoiceCreateRequest extends OrderInvoiceCreateRequest {
    /**
     * With the no-arg form, form_data must be assigned before getHttpRequestPath runs, because
     * that method reads form_data.order_id; for example, order 9 gives host +
     * /customer/order/9/invoice.
     */
    public ServiceOrderInvoiceCreateRequest(){}
    public ServiceOrderInvoiceCreateRequest(OrderInvoiceDataModel form_data, ApprovalData approve_data){
        super(form_data,approve_data);
    }
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/customer/order/"+form_data.order_id+"/invoice";
    }
}
