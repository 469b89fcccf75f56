/*
 * Basic request plus one int report_id, which stays zero until the caller sets it before sending.
 */
package com.dalrinor.oa.report.model.request;

import com.dalrinor.common.http.request.BasicRequestModel;

public class WoreGetLikeRequestModel extends BasicRequestModel {

    private int report_id;

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }
}
