/*
 * Request for the documents linked to one order, with order_id placed directly in the path, so an
 * unset value shows as "null".
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**  查看订单关联单据
 */

public class OrderRelationGetRequest extends BasicRequest{

    public Long order_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost()+"/customer/order/"+order_id+"/relation";
    }


}
