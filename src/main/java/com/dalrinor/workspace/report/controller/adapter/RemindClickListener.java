/*
 * Opens a new RemindDialog for the row's report each time a report row's remind text is tapped;
 * the dialog is created as an inner instance of the adapter, so it inflates with the adapter's
 * context.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.view.View;

import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

class RemindClickListener implements View.OnClickListener {
    final MyReportAdapter2 adapter;
    final DBMyReport report;

    RemindClickListener(MyReportAdapter2 myReportAdapter2, DBMyReport dBMyReport) {
        this.adapter = myReportAdapter2;
        this.report = dBMyReport;
    }

    @Override
    public void onClick(View v) {
        this.adapter.new RemindDialog(this.adapter.context, this.report).show();
    }
}
