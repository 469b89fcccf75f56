package com.dalrinor.workspace.datacenter.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * Statistics query with only the module and the form's itype.
 */
public class Statistics2RequestModel extends BasicRequest {

    private String module;
    private String itype;

    public Statistics2RequestModel(String module, String itype) {
        this.module = module;
        this.itype = itype;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Data/statistics";
    }
}
