/*
 * Fills one row of the pending-report list once the user record for that row has loaded. The row's
 * report type chooses the title suffix and the corner label, and for daily reports the label
 * depends on how many days the report time lies from today. The adapter, position and view holder
 * are captured at construction, so the reply is written into the holder that was current at
 * request time.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;

class PenddingReportUserListener implements DMListener<DBUserInfo> {
    final PenddingReportActivity.PendingReportAdapter adapter;
    final int position;
    final PenddingReportActivity.ViewHolder2 viewHolder;

    PenddingReportUserListener(PenddingReportActivity.PendingReportAdapter adapter, int position, PenddingReportActivity.ViewHolder2 viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onFinish(DBUserInfo user) {
        // A null user leaves the row's title and label untouched.
        if (user != null) {
            if (this.adapter.activity.reports.get(position).getType() == 1) {//日报
                // 0 days from today gives the today label and 1 gives the yesterday label; any
                // other distance hides the label.
                if (CommonUtils.getDaysFromToday(this.adapter.activity.reports.get(position).getReport_time()) == 0) {
                    viewHolder.labelView.setVisibility(View.VISIBLE);
                    viewHolder.labelView.setImageResource(R.drawable.lab_today);
                } else if (CommonUtils.getDaysFromToday(this.adapter.activity.reports.get(position).getReport_time()) == 1) {
                    viewHolder.labelView.setVisibility(View.VISIBLE);
                    viewHolder.labelView.setImageResource(R.drawable.lab_yesterday);
                } else {
                    // GONE rather than INVISIBLE, so a hidden label takes no space in the row.
                    viewHolder.labelView.setVisibility(View.GONE);
                }
                viewHolder.titleText.setText(user.getUsername() + "  日报");

            } else if (this.adapter.activity.reports.get(position).getType() == 2) {//周报
                viewHolder.titleText.setText(user.getUsername() + "  周报");
                viewHolder.labelView.setVisibility(View.VISIBLE);
                viewHolder.labelView.setImageResource(R.drawable.lab_week);
            } else {//月报
                viewHolder.titleText.setText(user.getUsername() + "  月报");
                viewHolder.labelView.setVisibility(View.VISIBLE);
                viewHolder.labelView.setImageResource(R.drawable.lab_month);
            }
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
