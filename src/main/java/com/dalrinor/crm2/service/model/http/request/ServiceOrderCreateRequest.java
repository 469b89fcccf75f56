/*
 * Creates an order on the service host, carrying the order form data and the approval data as two
 * public fields set by the constructor.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 新增订单
 */

public class ServiceOrderCreateRequest  extends BasicRequest {
    public OrderDataModel form_data;
    public ApprovalData approve_data;
    public ServiceOrderCreateRequest(OrderDataModel form_data,ApprovalData approve_data){
        this.form_data=form_data;
        this.approve_data=approve_data;
    }
    /**
     * form_data must not be null, because its customer_id is read to build the path; for example,
     * 42 gives host + /customer/42/order.
     */
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/" + form_data.customer_id+"/order";
    }
}
