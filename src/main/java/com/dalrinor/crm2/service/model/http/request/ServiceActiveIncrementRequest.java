/*
 * Requests one customer's activity increments at service host +
 * /customer/{customer_id}/activity/increment. identity is a plain field that does not appear in
 * the path.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ActiveIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceActiveIncrementRequest extends ActiveIncrementRequest {

    public long customer_id;
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/" + customer_id + "/activity/increment";
    }
}
