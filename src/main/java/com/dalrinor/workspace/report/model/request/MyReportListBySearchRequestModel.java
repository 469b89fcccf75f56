package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 按条件查汇报：search_type 3 为下属的汇报。
 */
public class MyReportListBySearchRequestModel extends BasicRequest {

    private int type;
    private int search_type;
    private int increment_type;
    private long identity;
    private int limit;
    private String to_uid;

    public MyReportListBySearchRequestModel(int type) {
        this.type = type;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/Search";
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public void setIncrement_type(int increment_type) {
        this.increment_type = increment_type;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }
}
