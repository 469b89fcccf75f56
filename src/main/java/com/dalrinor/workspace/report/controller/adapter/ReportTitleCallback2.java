/*
 * Runs as the listener that MyReportAdapter2 passes to ApprovalUtils.getUserInfoById for each
 * bound report row, holding the adapter, the report and the row's holder. The title becomes the
 * username, two spaces and a type word; the label icon depends on the type and, for daily reports,
 * on the day.
 */
package com.dalrinor.workspace.report.controller.adapter;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

/**
 * Sets a report row's title and label icon once the author's user info is loaded. A null user,
 * or a row that shows another report by then, leaves both unchanged.
 */
class ReportTitleCallback2 implements DMListener<DBUserInfo> {
    final MyReportAdapter2 adapter;
    final MyReportAdapter2.ChildViewHolder holder;
    final DBMyReport report;

    ReportTitleCallback2(MyReportAdapter2 myReportAdapter2, DBMyReport dBMyReport, MyReportAdapter2.ChildViewHolder childViewHolder) {
        this.adapter = myReportAdapter2;
        this.report = dBMyReport;
        this.holder = childViewHolder;
    }

    public void onFinish(DBUserInfo t) {
        // Compares by reference, so the tag set in getRealChildView must be this same report
        // object; an equal but distinct object fails the check.
        if (t != null && this.holder.title.getTag() == this.report) {
            // Daily reports show the today label for 0 days, the yesterday label for 1, and no
            // label otherwise; for example, a daily report from three days back shows only its
            // title.
            if (this.report.getType().intValue() == 1) {
                if (CommonUtils.getDaysFromToday(this.report.getReport_time().longValue()) == 0) {
                    this.holder.labelIcon.setVisibility(0);
                    this.holder.labelIcon.setImageResource(R.drawable.lab_today);
                } else if (CommonUtils.getDaysFromToday(this.report.getReport_time().longValue()) == 1) {
                    this.holder.labelIcon.setVisibility(0);
                    this.holder.labelIcon.setImageResource(R.drawable.lab_yesterday);
                } else {
                    this.holder.labelIcon.setVisibility(8);
                }
                this.holder.title.setText(t.getUsername() + "  日报");
                return;
            }
            if (this.report.getType().intValue() == 2) {
                this.holder.title.setText(t.getUsername() + "  周报");
                this.holder.labelIcon.setVisibility(0);
                this.holder.labelIcon.setImageResource(R.drawable.lab_week);
                return;
            }
            // Any type other than 1 or 2 is treated as monthly, and weekly and monthly rows always
            // show their label.
            this.holder.title.setText(t.getUsername() + "  月报");
            this.holder.labelIcon.setVisibility(0);
            this.holder.labelIcon.setImageResource(R.drawable.lab_month);
        }
    }

    /**
     * Lookup errors go to the shared database error helper, and the row is left unchanged.
     */
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
