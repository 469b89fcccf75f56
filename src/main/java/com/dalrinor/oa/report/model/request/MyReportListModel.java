/*
 * Request model for fetching a report list: identity, increment_type and limit are plain numbers
 * that start at zero unless set.
 */
package com.dalrinor.oa.report.model.request;

import com.dalrinor.common.http.request.RequestModel;

public class MyReportListModel extends RequestModel {

    private long identity;
    private int increment_type;
    private int limit;
    /**
     * Starts as an empty string instead of null, so calling the getter before any set returns ""
     * rather than null.
     */
    private String module_type = "";

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public int getIncrement_type() {
        return increment_type;
    }

    public void setIncrement_type(int increment_type) {
        this.increment_type = increment_type;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
