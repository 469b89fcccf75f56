/*
 * Request that updates one return record by id, with form and approval data. It has no constructor
 * of its own, so every field starts null and is assigned directly.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderRefundDataModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class OrderReturnedUpdateRequest extends BasicRequest {

    public Long id;                             // 订单退货id
    public OrderRefundDataModel form_data;     // 表单数据
    public ApprovalData approve_data;           // 审批数据

    @Override
    public String getHttpRequestPath() {
        // A null id shows up as "null" in the path.
        return SaleUrls.getSaleCrmHost() + "/customer/order/returned/" + id;
    }
}
