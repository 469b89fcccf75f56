/*
 * Builds an activity reminder from content, target id and remind time passed to the parent. It is
 * addressed to service host + /customer/{customer_id}/activity/remind, where customer_id is
 * inherited.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ActiveRemindRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceActiveRemindRequest extends ActiveRemindRequest {
    public ServiceActiveRemindRequest(String content, Long targetId, Long remindTime) {
        super(content, targetId, remindTime);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/" + customer_id + "/activity/remind";
    }
}
