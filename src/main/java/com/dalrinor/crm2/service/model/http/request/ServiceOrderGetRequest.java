/*
 * Reads orders from the service host; the path joins host, /customer, jointStr(customer_id),
 * /order and jointStr(id), and both ids are declared here.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.order.OrderGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceOrderGetRequest extends OrderGetRequest {
        public Long id;

        public Long customer_id;

        @Override
        public String getHttpRequestPath() {
            return SaleUrls.getServiceHost() + "/customer"+jointStr(customer_id)+"/order" + jointStr(id);
        }
}
