/*
 * Request model whose public fields preset m and a to fixed strings and order_by to "2", and leave
 * limit null until it is set.
 */
package com.dalrinor.oa.report.model.request;

import com.dalrinor.common.http.request.BasicRequestModel;

import java.util.Date;

public class WorkReportListRequestModel extends BasicRequestModel {

    public String m = "Work";
    public String a = "getWork";
    /**
     * Taken once per instance as epoch milliseconds in decimal text. A reused object keeps its
     * construction time unless setTime is called.
     */
    public String time = String.valueOf(new Date().getTime());
    public String order_by = "2";
    public String limit;

    public WorkReportListRequestModel() {
        super();
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderBy() {
        return order_by;
    }

    public void setOrderBy(String orderBy) {
        this.order_by = orderBy;
    }


    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
