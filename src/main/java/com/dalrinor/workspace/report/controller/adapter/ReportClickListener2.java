/*
 * Handles a tap on a report row in two modes chosen by the adapter's activityClassName. When it is
 * set, the report is offered as a relation target: the named activity starts with a
 * RelationBeanForReport carrying the report id and a title. When it is null, the report detail
 * screen opens for a result with the report and its counts. Status-3 rows open nothing; in
 * relation mode they show a toast instead.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;

class ReportClickListener2 implements View.OnClickListener {
    final MyReportAdapter2 adapter;
    final MyReportAdapter2.ChildViewHolder holder;
    final DBMyReport report;

    ReportClickListener2(MyReportAdapter2 myReportAdapter2, DBMyReport dBMyReport, MyReportAdapter2.ChildViewHolder childViewHolder) {
        this.adapter = myReportAdapter2;
        this.report = dBMyReport;
        this.holder = childViewHolder;
    }

    @Override
    public void onClick(View v) {
        if (this.report.getStatus().intValue() != 3) {
            if (this.adapter.activityClassName != null) {
                try {
                    // An unknown class name only prints the stack trace, and nothing opens.
                    Intent intent = new Intent(this.adapter.context, Class.forName(this.adapter.activityClassName));
                    RelationBeanForReport relationBean = new RelationBeanForReport();
                    relationBean.setTargetId(this.report.getId());
                    // Inserts the day from report_time into the title's two-space gap; once
                    // ReportTitleCallback2 has run, "name  日报" becomes "name  <day>  日报". If the
                    // title has no such gap yet, it is passed unchanged.
                    relationBean.setTargetTitle(this.holder.title.getText().toString().replace("  ", "  " + DateUtil.getDay(this.report.getReport_time().longValue()) + "  "));
                    intent.putExtra("report_data", relationBean);
                    this.adapter.context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                Intent intent = new Intent(this.adapter.context, WorkReportDetailActivity.class);
                intent.putExtra("data", this.report);
                // work_id is the id turned into text and back into an Integer, so an id outside
                // int range throws NumberFormatException.
                intent.putExtra("work_id", Integer.valueOf(new StringBuilder(String.valueOf(this.report.getId())).toString()));
                // The counts go to the detail screen as a LogSumResponModel that is also stored on
                // the adapter.
                this.adapter.logSum = new LogSumResponModel();
                this.adapter.logSum.setComment_num(this.report.getComment_num());
                this.adapter.logSum.setLike_num(this.report.getLike_num());
                this.adapter.logSum.setRead_num(this.report.getRead_num());
                if (this.adapter.logSum != null) {
                    intent.putExtra("lognum", this.adapter.logSum);
                }
                ((Activity) this.adapter.context).startActivityForResult(intent, 0);
            }
        } else if (this.adapter.activityClassName != null) {
            ToastUtils.showToast("你选择的是还没有完成的工作汇报，不能作为关联选项");
        }
    }
}
