/*
 * Praise action on one activity, addressed to service host +
 * /customer/activity/{activity_id}/praise, with the other fields inherited.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ActiveDoPraiseRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceActiveDoPraiseRequest extends ActiveDoPraiseRequest {

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/activity/" + activity_id + "/praise";
    }
}
