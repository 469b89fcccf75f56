/*
 * Orders reports oldest first by report_time, comparing the first argument to the second;
 * OtherReportIncrementListener uses it so that index 0 holds the earliest inserted report.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

import java.util.Comparator;

class ReportTimeComparator implements Comparator<DBMyReport> {
    final OtherReportIncrementListener owner;

    ReportTimeComparator(OtherReportIncrementListener owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DBMyReport first, DBMyReport second) {
        return first.getReport_time().compareTo(second.getReport_time());
    }
}
