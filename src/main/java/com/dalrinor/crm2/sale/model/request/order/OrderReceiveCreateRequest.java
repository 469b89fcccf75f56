/*
 * Request that records money received for an order from receipt form data plus approval data; the
 * path's order id comes from form_data.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderReceiveDataModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**新建订单回款
 */

public class OrderReceiveCreateRequest extends BasicRequest{
    public OrderReceiveDataModel form_data ;
    public ApprovalData approve_data;
    public OrderReceiveCreateRequest (){}


    @Override
    public String getHttpRequestPath() {
        // form_data must be non-null here, so after the no-argument constructor it has to be
        // assigned before the path is requested.
        return SaleUrls.getSaleCrmHost()+"/customer/order/"+form_data.order_id+"/receive";
    }

    public OrderReceiveCreateRequest(OrderReceiveDataModel form_data, ApprovalData approve_data) {
        this.form_data = form_data;
        this.approve_data = approve_data;
    }
}
