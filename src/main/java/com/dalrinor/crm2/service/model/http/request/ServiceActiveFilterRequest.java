/*
 * Activity filter request using the inherited filter fields and the fixed path service host +
 * /customer/activity/filter, with no id in the URL.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ActiveFilterRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceActiveFilterRequest extends ActiveFilterRequest {

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/activity/filter";
    }
}
