/*
 * Handles a tap on a ReportAdapter row; reports with status 3 ignore it. When the adapter's title
 * is set, it opens that activity class with a RelationBeanForReport built from the report.
 * Otherwise it opens WorkReportDetailActivity for a result with the report, its counts and its
 * read flag, then marks the report read locally; the adapter's context must be an Activity.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;

class ReportClickListener implements View.OnClickListener {
    final ReportAdapter adapter;
    final DBMyReport report;
    final ReportAdapter.ChildHolder holder;

    ReportClickListener(ReportAdapter adapter, DBMyReport dBMyReport, ReportAdapter.ChildHolder childHolder) {
        this.adapter = adapter;
        this.report = dBMyReport;
        this.holder = childHolder;
    }

    @Override
    public void onClick(View v) {
        if (this.report.getStatus() != 3) {
            // When set, title names the activity class that receives the picked report
            if (this.adapter.title != null) {
                try {
                    Intent intent = new Intent(this.adapter.context, Class.forName(this.adapter.title));
                    RelationBeanForReport relationBeanForReport = new RelationBeanForReport();
                    relationBeanForReport.setTargetId(this.report.getId());
                    // Inserts the day into the double space that ReportTitleListener writes:
                    // "<name>  日报" becomes "<name>  <day>  日报", with <day> from DateUtil.getDay of
                    // report_time. A title without a double space passes through unchanged.
                    relationBeanForReport.setTargetTitle(this.holder.titleText.getText().toString().replace("  ", new StringBuilder("  ").append(DateUtil.getDay(this.report.getReport_time().longValue())).append("  ").toString()));
                    intent.putExtra("report_data", relationBeanForReport);
                    this.adapter.context.startActivity(intent);
                    return;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            }
            Intent intent1 = new Intent(this.adapter.context, WorkReportDetailActivity.class);
            // Integer.valueOf parses the id's decimal string, so an id beyond int range throws
            // NumberFormatException.
            intent1.putExtra("work_id", Integer.valueOf(new StringBuilder(String.valueOf(this.report.getId())).toString()));
            intent1.putExtra("data", this.report);
            // lastLogSum lives on the adapter: with a count map it becomes a fresh copy of this
            // report's counts, left empty if the report has no entry; without a map it keeps
            // whatever an earlier tap stored.
            if (this.adapter.logSums != null) {
                LogSumResponModel logSumResponModel = this.adapter.logSums.get(this.report.getId());
                this.adapter.lastLogSum = new LogSumResponModel();
                if (logSumResponModel != null) {
                    this.adapter.lastLogSum.setComment_num(logSumResponModel.getComment_num());
                    this.adapter.lastLogSum.setLike_num(logSumResponModel.getLike_num());
                    this.adapter.lastLogSum.setRead_num(logSumResponModel.getRead_num());
                }
            }
            if (this.adapter.lastLogSum != null) {
                intent1.putExtra("lognum", this.adapter.lastLogSum);
            }
            boolean z;
            // isRead carries the state from before this tap; the local flag is then set to 1 so a
            // later bind hides the unread dot.
            if (this.report.getIs_read().intValue() == 1) {
                z = true;
            } else {
                z = false;
            }
            intent1.putExtra("isRead", z);
            if (this.report.getIs_read().intValue() != 1) {
                this.report.setIs_read(Integer.valueOf(1));
            }
            ((Activity) this.adapter.context).startActivityForResult(intent1, 0);
        }
    }
}
