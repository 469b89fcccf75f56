/*
 * Handles a click on one report row in MyReportAdapter, in two modes chosen by adapter.title. When
 * title is set, it is used as an activity class name and the report is sent there as a relation
 * target. Otherwise the report opens in WorkReportDetailActivity along with its comment, like and
 * read counts.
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

class ReportRowClickListener implements View.OnClickListener {
    final MyReportAdapter adapter;
    final DBMyReport report;
    final MyReportAdapter.ChildHolder holder;

    ReportRowClickListener(MyReportAdapter adapter, DBMyReport report, MyReportAdapter.ChildHolder childHolder) {
        this.adapter = adapter;
        this.report = report;
        this.holder = childHolder;
    }

    @Override
    public void onClick(View view) {
        // Status 3 rows never open. In relation mode the user gets a toast, and in plain list mode
        // the click is silent.
        if (report.getStatus() != 3) {
            Intent intent;
            if (adapter.title != null) {
                try {
                    // adapter.title must be a fully qualified class name. If it doesn't resolve,
                    // the stack trace is printed and nothing opens.
                    intent = new Intent(adapter.context, Class.forName(adapter.title));
                    RelationBeanForReport info = new RelationBeanForReport();
                    info.setTargetId(report.getId());
                    // Puts the report day into the title's double-space gap, so username, two
                    // spaces, 日报 becomes username, two spaces, the day, two spaces, 日报.
                    info.setTargetTitle(holder.titleText.getText().toString().replace("  ", "  " + DateUtil.getDay(report.getReport_time()) + "  "));
                    intent.putExtra("report_data", info);
                    adapter.context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                intent = new Intent(adapter.context, WorkReportDetailActivity.class);
                intent.putExtra("isMyReport", true);
                intent.putExtra("work_id", Integer.valueOf(report.getId() + ""));
                if (report.getStatus() != 3) {
                    intent.putExtra("data", report);
                    if (adapter.logSums != null) {
                        // When logSums exists, lastLogSum is rebuilt for this report, with default
                        // counts if the report has no entry. When logSums is null, the previous
                        // lastLogSum, if any, is sent unchanged.
                        LogSumResponModel LogSumResponModel = adapter.logSums.get(report.getId());
                        adapter.lastLogSum = new LogSumResponModel();
                        if (LogSumResponModel != null) {
                            adapter.lastLogSum.setComment_num(LogSumResponModel.getComment_num());
                            adapter.lastLogSum.setLike_num(LogSumResponModel.getLike_num());
                            adapter.lastLogSum.setRead_num(LogSumResponModel.getRead_num());
                        }
                    }
                    if (adapter.lastLogSum != null) {
                        intent.putExtra("lognum", adapter.lastLogSum);
                    }
                    ((Activity) adapter.context).startActivityForResult(intent, 0);
                }
            }
        } else if (adapter.title != null) {
            ToastUtils.showToast("你选择的是还没有完成的工作汇报，不能作为关联选项");
        }

    }
}
