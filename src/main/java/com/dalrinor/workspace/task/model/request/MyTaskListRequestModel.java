/*
 * Request for the "/Task/Increment" path under the API base URL. It carries identity, status_type,
 * module_type, limit and increment_type. The numeric fields default to 0 and module_type to null
 * until their setters run, so each wanted value must be set before the request is sent.
 */
package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

public class MyTaskListRequestModel extends BasicRequest {

    private long identity;

    private int status_type;

    private String module_type;

    /**
     * An int that defaults to 0 if setLimit is never called.
     */
    private int limit;

    private int increment_type;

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

    public int getStatus_type() {
        return status_type;
    }

    public void setStatus_type(int status_type) {
        this.status_type = status_type;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/Increment";
    }
}
