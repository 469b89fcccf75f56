/*
 * Activity list request with the fixed path service host + /customer/activity/list, so no id is
 * placed in the URL.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ActiveListGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceActiveListGetRequest extends ActiveListGetRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/activity/list";
    }
}
