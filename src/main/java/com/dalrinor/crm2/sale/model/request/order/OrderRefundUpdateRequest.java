/*
 * Request that updates one refund record. Its id picks the path, and the constructor sets the form
 * data and approval data at the same time.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderRefundDataModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class OrderRefundUpdateRequest extends BasicRequest {
    public Long id;                             // 订单退款id
    public OrderRefundDataModel form_data;     // 表单数据
    public ApprovalData approve_data;           // 审批数据

    public OrderRefundUpdateRequest( Long id,OrderRefundDataModel form_data, ApprovalData approve_data) {
        this.id = id;
        this.form_data = form_data;
        this.approve_data = approve_data;
    }

    @Override
    public String getHttpRequestPath() {
        // Same path as OrderRefundDeleteRequest; this type differs in carrying form and approval
        // data.
        return SaleUrls.getSaleCrmHost() + "/customer/order/refund/" + id;
    }
}
