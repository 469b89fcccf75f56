/*
 * Incremental order sync for one customer: the constructor passes customer_id and identity to the
 * parent, and only customer_id goes into the path, for example host +
 * /customer/42/order/increment.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderIncrementRequest extends OrderIncrementRequest {
    public ServiceOrderIncrementRequest(Long customer_id, long identity){
        super( customer_id, identity);
    }
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/"+customer_id+"/order/increment" ;
    }
}
