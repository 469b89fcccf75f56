/*
 * Targets /customer/activity/{activity_id}/praise; activity_id is its only field, and if unset the
 * path ends /customer/activity/0/praise.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ActiveDoPraiseRequest extends BasicRequest {
    public long activity_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/activity/" + activity_id + "/praise";
    }
}
