/*
 * Request for the "/Task/ModuleTotal" path under the API base URL. It carries under_uids, a
 * status_type and a module_type, each settable independently.
 */
package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

public class ModuleTotalRequestModel extends BasicRequest {

    /**
     * Typed as a single long here, while TaskSubordinatesRequestModel holds a field of the same
     * name as a String.
     */
    private long under_uids;
    private int status_type;
    private String module_type;


    public long getUnder_uids() {
        return under_uids;
    }

    public void setUnder_uids(long under_uids) {
        this.under_uids = under_uids;
    }


    public int getStatus_type() {
        return status_type;
    }

    public void setStatus_type(int status_type) {
        this.status_type = status_type;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/ModuleTotal";
    }
}
