/*
 * Orders DBMyReport records oldest first by report time, as a Comparator built with a
 * SubordinatesReportActivity.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

import java.util.Comparator;

class DBMyReportTimeComparator implements Comparator<DBMyReport> {
    final SubordinatesReportActivity subordinatesActivity;

    DBMyReportTimeComparator(SubordinatesReportActivity subordinatesReportActivity) {
        this.subordinatesActivity = subordinatesReportActivity;
    }

    @Override
    public int compare(DBMyReport lhs, DBMyReport rhs) {
        // Ascending order: lhs's report_time is compared with rhs's, so an earlier time sorts
        // first.
        return lhs.getReport_time().compareTo(rhs.getReport_time());
    }
}
