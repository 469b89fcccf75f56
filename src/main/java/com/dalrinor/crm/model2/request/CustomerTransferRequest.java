/*
 * Holds a list of customer ids and one pipeline id for the customer-transfer request, with a
 * getter and setter for each.
 */
package com.dalrinor.crm.model2.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm.utils.CrmUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerTransferRequest extends BasicRequest {

    /**
     * Starts empty, so the no-argument constructor leaves no null list. The two-argument
     * constructor and the setter keep the caller's list object itself, so later edits to that list
     * show up here.
     */
    private List<Long> customer_ids = new ArrayList<>();
    private long pipeline_id;

    public CustomerTransferRequest() {
    }

    public CustomerTransferRequest(List<Long> customer_ids, long pipeline_id) {
        this.customer_ids = customer_ids;
        this.pipeline_id = pipeline_id;
    }

    public List<Long> getCustomer_ids() {
        return customer_ids;
    }

    public void setCustomer_ids(List<Long> customer_ids) {
        this.customer_ids = customer_ids;
    }

    public long getPipeline_id() {
        return pipeline_id;
    }

    public void setPipeline_id(long pipeline_id) {
        this.pipeline_id = pipeline_id;
    }

    @Override
    public String getHttpRequestPath() {
        return CrmUtils.getUserManger().getHttpApi() + "/Crm/CustomerTransfer";
    }
}
