/*
 * Receipt lookup request whose path passes order_id and id through jointStr after the order and
 * receive segments.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/** 根据订单id获取订单回款
 */

public class OrderReceiveGetRequest extends BasicRequest{
    public Long id;
    public Long order_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost()+"/customer/order"+jointStr(order_id)+"/receive"+jointStr(id);
    }


}
