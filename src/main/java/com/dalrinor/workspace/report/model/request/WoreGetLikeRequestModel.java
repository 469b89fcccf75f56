/*
 * Request for the Report/GetLike endpoint on the base URL from AppUtils2.getHttpApiUrl(). It
 * carries one report id as an int, which is 0 until it is set.
 */
package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

public class WoreGetLikeRequestModel extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/GetLike";
    }

    private int report_id;

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }
}
