package com.dalrinor.crm.model2.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm.utils.CrmUtils;

import java.util.List;

/**
 * Deletes the given customers.
 */
public class DeleteCustomerRequest extends BasicRequest {

    private List<Long> customer_ids;

    public DeleteCustomerRequest(List<Long> customer_ids) {
        this.customer_ids = customer_ids;
    }

    @Override
    public String getHttpRequestPath() {
        return CrmUtils.getUserManger().getHttpApi() + "/Crm/Customer";
    }
}
