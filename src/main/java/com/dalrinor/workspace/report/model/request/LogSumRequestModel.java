/*
 * Request for the Report/GetLog endpoint on the base URL from AppUtils2.getHttpApiUrl(). It
 * carries report_ids as one String, and the code does not split or check it.
 */
package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * @详情：请求日志数量
 */
public class LogSumRequestModel extends BasicRequest {

    private String report_ids;

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/GetLog";
    }

    public String getReport_ids() {
        return report_ids;
    }

    public void setReport_ids(String report_ids) {
        this.report_ids = report_ids;
    }
}
