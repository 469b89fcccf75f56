/*
 * Fills a MyReportAdapter row's title and label icon once the report author's user info is loaded.
 * The title is the username, two spaces and a report-type word, and the label image follows the
 * type.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

class ReportTitleCallback implements DMListener<DBUserInfo> {
    final MyReportAdapter.ChildHolder holder;
    final MyReportAdapter adapter;
    final DBMyReport report;

    ReportTitleCallback(MyReportAdapter myReportAdapter, DBMyReport report, MyReportAdapter.ChildHolder childHolder) {
        this.adapter = myReportAdapter;
        this.report = report;
        this.holder = childHolder;
    }

    @Override
    public void onFinish(DBUserInfo nameInfo) {
        // The title view's tag holds the report the holder is currently bound to, so a recycled
        // holder now showing another report is left alone.
        if (holder.titleText.getTag() != report) {
            return;
        }
        // Type 1 is labelled by age: 0 days from today shows the today icon, 1 day shows the
        // yesterday icon, and anything else hides the label.
        if (report.getType().intValue() == 1) {
            if (CommonUtils.getDaysFromToday(report.getReport_time().longValue()) == 0) {
                holder.labIcon.setVisibility(View.VISIBLE);
                holder.labIcon.setImageResource(R.drawable.lab_today);
            } else if (CommonUtils.getDaysFromToday(report.getReport_time().longValue()) == 1) {
                holder.labIcon.setVisibility(View.VISIBLE);
                holder.labIcon.setImageResource(R.drawable.lab_yesterday);
            } else {
                holder.labIcon.setVisibility(View.GONE);
            }
            holder.titleText.setText(nameInfo.getUsername() + "  日报");
        } else if (report.getType().intValue() == 2) {
            holder.titleText.setText(nameInfo.getUsername() + "  周报");
            holder.labIcon.setVisibility(View.VISIBLE);
            holder.labIcon.setImageResource(R.drawable.lab_week);
        } else {
            holder.titleText.setText(nameInfo.getUsername() + "  月报");
            holder.labIcon.setVisibility(View.VISIBLE);
            holder.labIcon.setImageResource(R.drawable.lab_month);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
