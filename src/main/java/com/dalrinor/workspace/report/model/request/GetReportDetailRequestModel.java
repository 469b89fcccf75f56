package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 汇报详情
 */
public class GetReportDetailRequestModel extends BasicRequest {

    private int id;

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/ReportDetail";
    }

    public void setId(int id) {
        this.id = id;
    }
}
