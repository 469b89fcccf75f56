/*
 * Request that pairs order form data with approval data; its path is built under the customer
 * taken from form_data.customer_id.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/** 新建订单
 */

public class OrderCreateRequest extends BasicRequest{
    public OrderDataModel form_data ;
    public ApprovalData approve_data;
    public OrderCreateRequest (){}


    @Override
    public String getHttpRequestPath() {
        // Needs form_data set first: after the no-argument constructor it is null, and this line
        // throws NullPointerException.
        return SaleUrls.getSaleCrmHost()+"/customer/"+form_data.customer_id+"/order";
    }

    public OrderCreateRequest(OrderDataModel form_data, ApprovalData approve_data) {
        this.form_data = form_data;
        this.approve_data = approve_data;
    }
}
