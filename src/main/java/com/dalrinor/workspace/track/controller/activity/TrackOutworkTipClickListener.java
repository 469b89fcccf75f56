/*
 * Click listener that shows a fixed reminder dialog. The dialog explains that employee tracks
 * include field-work clock-ins and the positions recorded when follow-up entries are written in
 * the CRM.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.view.View;

import com.dalrinor.core.utils.dialog.DialogUtils;

class TrackOutworkTipClickListener implements View.OnClickListener {
    final TrackOutworkActivity activity;

    TrackOutworkTipClickListener(TrackOutworkActivity activity) {
        this.activity = activity;
        }

    @Override
    public void onClick(View v) {
        DialogUtils.showReminderDialog(
                activity,
                "- 温馨提醒 -",
                "员工轨迹包含外勤和客户跟进轨迹" +
                        "只要是外勤打卡这里都会有位置轨迹," +
                        "客户跟进轨迹是指CRM中填写跟进记录时的位置轨迹。"
        );
    }
}
