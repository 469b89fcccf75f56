/*
 * Basic request plus one int show_type, which is left at zero when the caller never sets it.
 */
package com.dalrinor.oa.report.model.request;

import com.dalrinor.common.http.request.BasicRequestModel;

public class WorkReportIndexRequestModel extends BasicRequestModel {

    private int show_type;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }
}
