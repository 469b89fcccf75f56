/*
 * Requests one customer's contact increments at service host +
 * /customer/{customer_id}/contact/increment. identity is a plain field outside the path, and both
 * fields default to 0.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceContactIncrementRequest extends BasicRequest {
    public long customer_id;
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/" + customer_id + "/contact/increment";
    }
}
