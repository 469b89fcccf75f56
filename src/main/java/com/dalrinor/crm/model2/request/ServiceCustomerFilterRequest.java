/*
 * Carries the name, contact and mobile filters, a pipeline id and a start/limit paging window for
 * the service customer-list request, and names its Customerservice endpoint. The fields match the
 * sales filter request one for one. Values go in through the six-argument constructor or the
 * setters, and no getters are shown.
 */
package com.dalrinor.crm.model2.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm.utils.CrmUtils;

/**
 * crm  服务客户列表 网络请求体
 */

public class ServiceCustomerFilterRequest extends BasicRequest{
    private long pipeline_id;
    private String name;
    private String contact_name;
    private String contact_mobile;
    private int start;
    private int limit;
    /**
     * Not set by the six-argument constructor, so it stays 0 unless setType is called.
     */
    private int type;

    public ServiceCustomerFilterRequest() {
    }

    public ServiceCustomerFilterRequest(long pipeline_id, String name, String contact_name, String contact_mobile, int start, int limit) {
        this.pipeline_id = pipeline_id;
        this.name = name;
        this.contact_name = contact_name;
        this.contact_mobile = contact_mobile;
        this.start = start;
        this.limit = limit;
    }

    public void setPipeline_id(long pipeline_id) {
        this.pipeline_id = pipeline_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getHttpRequestPath() {
        // Uses CrmUtils.getHttpApi() as its base, evaluated on each call.
        return CrmUtils.getHttpApi() + "/Customerservice/CustomerFilter";
    }
}
