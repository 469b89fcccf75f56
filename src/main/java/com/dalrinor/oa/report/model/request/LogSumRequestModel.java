/*
 * Request model that carries the report ids as one string field, on top of the inherited request
 * fields.
 */
package com.dalrinor.oa.report.model.request;

import com.dalrinor.common.http.request.RequestModel;

public class LogSumRequestModel extends RequestModel {

    private String report_ids;

    public String getReport_ids() {
        return report_ids;
    }

    public void setReport_ids(String report_ids) {
        this.report_ids = report_ids;
    }
}
