/*
 * On click, fetches the full list of report types and hands off to ReportTypeListCallback, which
 * opens the create screen for this row's report with its title.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.view.View;

import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

class ReportTypeClickListener implements View.OnClickListener {
    final MyReportAdapter adapter;
    final String titleName;
    final DBMyReport report;

    ReportTypeClickListener(MyReportAdapter myReportAdapter, DBMyReport report, String titleName) {
        this.adapter = myReportAdapter;
        this.report = report;
        this.titleName = titleName;
    }

    @Override
    public void onClick(View view) {
        // Clicks that TimeUtils2 treats as a double click are ignored, so one tap starts at most
        // one fetch.
        if (!TimeUtils2.isDoubleClick()) {
            ReportManager.getInstance().getDataManager().getReportAllTypeList(new ReportTypeListCallback(this));
        }
    }
}
