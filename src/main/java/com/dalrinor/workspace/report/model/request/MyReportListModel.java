/*
 * Request for the Report/Report endpoint, with its path appended to the base URL from
 * AppUtils2.getHttpApiUrl(). It carries four paging and filtering values through plain getters and
 * setters and applies no checks.
 */
package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

public class MyReportListModel extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/Report";
    }

    private long identity;
    /**
     * Starts as an empty string, so getModule_type returns non-null unless null is passed to the
     * setter. The three numeric fields default to 0 when they are never set.
     */
    private String module_type = "";
    private int increment_type;
    private int limit;

    public long getIdentity() {
        return identity;
    }

    public int getIncrement_type() {
        return increment_type;
    }

    public int getLimit() {
        return limit;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setIncrement_type(int increment_type) {
        this.increment_type = increment_type;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
