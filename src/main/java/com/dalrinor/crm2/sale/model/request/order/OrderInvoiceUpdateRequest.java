/*
 * Request that updates one invoice. The invoice id picks the path, while the form data and
 * approval data are held as fields, all three set together by the constructor.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderInvoiceDataModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class OrderInvoiceUpdateRequest extends BasicRequest {

    public Long id;                             // 订单invoice id
    public OrderInvoiceDataModel form_data;     // 表单数据
    public ApprovalData approve_data;           // 审批数据

    public OrderInvoiceUpdateRequest(Long id, OrderInvoiceDataModel form_data, ApprovalData approve_data) {
        this.id = id;
        this.form_data = form_data;
        this.approve_data = approve_data;
    }

    @Override
    public String getHttpRequestPath() {
        // Same path as OrderInvoiceDeleteRequest; the two differ in type and in that this one
        // carries form and approval data.
        return SaleUrls.getSaleCrmHost() + "/customer/order/invoice/" + id;
    }
}
