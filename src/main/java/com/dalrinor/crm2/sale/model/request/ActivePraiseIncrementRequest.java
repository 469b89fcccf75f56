/*
 * Builds /customer/{customer_id}/activity/praise/increment on the sale CRM host; customer_id 7
 * gives a path ending /customer/7/activity/praise/increment.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class  ActivePraiseIncrementRequest extends BasicRequest {

    public long customer_id;
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/activity/praise/increment";
    }
}
