/*
 * Orders reports newest first by real_report_time, comparing the second argument to the first, so
 * sorting a list by it puts the latest real report time at index 0.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

import java.util.Comparator;

class RealReportTimeComparator implements Comparator<DBMyReport> {
    final OtherReportSendMeActivity activity;

    RealReportTimeComparator(OtherReportSendMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(DBMyReport first, DBMyReport second) {
        return second.getReal_report_time().compareTo(first.getReal_report_time());
    }
}
