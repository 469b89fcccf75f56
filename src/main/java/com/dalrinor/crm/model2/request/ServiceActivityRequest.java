package com.dalrinor.crm.model2.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm.utils.CrmUtils;

/**
 * Fetches service activity records: one by id, or those of a customer.
 */
public class ServiceActivityRequest extends BasicRequest {

    private long id;
    private long customer_id;

    public void setId(long id) {
        this.id = id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public String getHttpRequestPath() {
        return CrmUtils.getUserManger().getHttpApi() + "/Customerservice/Activity";
    }
}
