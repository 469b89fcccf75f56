/*
 * Request for the fees of one sales order at /order/{order_id}/fee. The order id is supplied at
 * construction and can be changed through its setter.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class FeeWithSaleOrderGetRequest extends BasicRequest{

    private long order_id;

    public FeeWithSaleOrderGetRequest(long order_id) {
        this.order_id = order_id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost()+"/order/"+order_id+"/fee";
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

}
