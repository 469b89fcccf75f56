/*
 * Comment action on one activity, addressed to service host +
 * /customer/activity/{activity_id}/comment, with the other fields inherited.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ActiveDoCommonRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceActiveDoCommonRequest extends ActiveDoCommonRequest {

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/activity/" + activity_id + "/comment";
    }
}
