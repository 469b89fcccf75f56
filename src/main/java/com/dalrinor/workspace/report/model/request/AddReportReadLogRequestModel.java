/*
 * Request for the Report/AddReadLog endpoint, with its path built by appending to the base URL
 * from AppUtils2.getHttpApiUrl(). It carries one report identifier, held here as a String.
 */
package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

public class AddReportReadLogRequestModel extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/AddReadLog";
    }

    private String report_id;

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }
}
