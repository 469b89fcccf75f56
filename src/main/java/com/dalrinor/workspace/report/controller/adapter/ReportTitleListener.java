/*
 * Receives the reporter's user record for a ReportAdapter row and writes the row title as the
 * username, two spaces and the report kind (daily, weekly or monthly), plus a corner label image.
 * It acts only while the title view's tag is still the same report object the row was bound with,
 * so a recycled row is not overwritten by a late result. Lookup errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.report.controller.adapter;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

class ReportTitleListener implements DMListener<DBUserInfo> {
    final ReportAdapter adapter;
    final DBMyReport report;
    final ReportAdapter.ChildHolder holder;

    ReportTitleListener(ReportAdapter adapter, DBMyReport dBMyReport, ReportAdapter.ChildHolder childHolder) {
        this.adapter = adapter;
        this.report = dBMyReport;
        this.holder = childHolder;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        // Identity comparison with ==: ReportAdapter tags titleText with the DBMyReport before
        // starting the lookup, and a later bind replaces that tag.
        if (userInfo != null && this.holder.titleText.getTag() == this.report) {
            if (this.report.getType().intValue() == 1) {
                // The two spaces matter: ReportClickListener replaces them to insert the day into
                // the title it passes on.
                this.holder.titleText.setText(new StringBuilder(String.valueOf(userInfo.getUsername())).append("  日报").toString());
            } else if (this.report.getType().intValue() == 2) {
                this.holder.titleText.setText(new StringBuilder(String.valueOf(userInfo.getUsername())).append("  周报").toString());
            } else {
                this.holder.titleText.setText(new StringBuilder(String.valueOf(userInfo.getUsername())).append("  月报").toString());
            }
            // Type 1 shows a today or yesterday label when getDaysFromToday returns 0 or 1 and
            // hides it otherwise (setVisibility 0 is VISIBLE, 8 is GONE); type 2 always shows the
            // week label and any other type the month label.
            if (this.report.getType().intValue() == 1) {
                if (CommonUtils.getDaysFromToday(this.report.getReport_time().longValue()) == 0) {
                    this.holder.labIcon.setVisibility(0);
                    this.holder.labIcon.setImageResource(R.drawable.lab_today);
                } else if (CommonUtils.getDaysFromToday(this.report.getReport_time().longValue()) == 1) {
                    this.holder.labIcon.setVisibility(0);
                    this.holder.labIcon.setImageResource(R.drawable.lab_yesterday);
                } else {
                    this.holder.labIcon.setVisibility(8);
                }
                this.holder.titleText.setText(new StringBuilder(String.valueOf(userInfo.getUsername())).append("  日报").toString());
            } else if (this.report.getType().intValue() == 2) {
                this.holder.titleText.setText(new StringBuilder(String.valueOf(userInfo.getUsername())).append("  周报").toString());
                this.holder.labIcon.setVisibility(0);
                this.holder.labIcon.setImageResource(R.drawable.lab_week);
            } else {
                this.holder.titleText.setText(new StringBuilder(String.valueOf(userInfo.getUsername())).append("  月报").toString());
                this.holder.labIcon.setVisibility(0);
                this.holder.labIcon.setImageResource(R.drawable.lab_month);
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
