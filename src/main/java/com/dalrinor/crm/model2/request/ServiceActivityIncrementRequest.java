/*
 * Service-side request holding a customer id and an identity value, both 0 until set. It targets
 * the Customerservice ActivityIncrement route on the user manager's API base.
 */
package com.dalrinor.crm.model2.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm.utils.CrmUtils;

/**
 * 获取  服务  活动记录
 */

public class ServiceActivityIncrementRequest extends BasicRequest {

    private long customer_id;
    private long identity;

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return CrmUtils.getUserManger().getHttpApi() + "/Customerservice/ActivityIncrement";
    }
}
