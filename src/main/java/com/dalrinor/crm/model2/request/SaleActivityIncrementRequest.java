/*
 * Request body holding an identity value and a customer id, both 0 until set, for fetching
 * activity records. Its path joins the user manager's API base with the Crm ActivityIncrement
 * route.
 */
package com.dalrinor.crm.model2.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm.utils.CrmUtils;

/**
 * 获取 活动记录
 */

public class SaleActivityIncrementRequest extends BasicRequest {

    private long identity;
    private long customer_id;

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public String getHttpRequestPath() {
        return CrmUtils.getUserManger().getHttpApi() + "/Crm/ActivityIncrement";
    }
}
