/*
 * Activity deletion with the fixed path service host + /customer/activity. The activity and
 * comment ids go to the parent constructor, not into the URL.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ActiveDeleteRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceActiveDeleteRequest extends ActiveDeleteRequest {
    public ServiceActiveDeleteRequest(String activity_id, String comment_id) {
        super(activity_id, comment_id);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/activity";
    }
}
