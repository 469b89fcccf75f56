package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 汇报的抄送人员
 */
public class GetReportSentUserRequestModel extends BasicRequest {

    private long id;

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/ReportSentUser";
    }

    public void setId(long id) {
        this.id = id;
    }
}
