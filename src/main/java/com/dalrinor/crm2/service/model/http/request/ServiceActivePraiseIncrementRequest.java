/*
 * Requests one customer's activity praise increments at service host +
 * /customer/{customer_id}/activity/praise/increment. identity is a plain field outside the path,
 * and both fields default to 0.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ActivePraiseIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceActivePraiseIncrementRequest extends ActivePraiseIncrementRequest {
    public long customer_id;
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/" + customer_id + "/activity/praise/increment";
    }
}
