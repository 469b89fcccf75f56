/*
 * Opens the subordinate picker for the current user, whose id string is parsed to a long and
 * throws NumberFormatException if not numeric, with default options; SubordinateCheckedListener
 * gets this listener so it can reach the activity.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.View;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.workspace.report.utils.ReportUtils;

// INNER: 下级筛选
class SubordinateSelectClickListener implements View.OnClickListener {
    final SubordinatesReportActivity subordinatesActivity;

    SubordinateSelectClickListener(SubordinatesReportActivity reportActivity) {
        this.subordinatesActivity = reportActivity;
    }

    @Override
    public void onClick(View v) {
        UserOptions userOptions = new UserOptions();
        UserManager.getInstance().intentToSubordinate(this.subordinatesActivity, Long.parseLong(ReportUtils.getUserId()), userOptions, new SubordinateCheckedListener(this));
    }
}
