/*
 * Opens a year-month-day picker that starts at the activity's current date.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.view.View;

import com.telnozo.view.pickerview.NewTimePickerView;

class TrackGeneralTimeClickListener implements View.OnClickListener {
    final TrackGeneralActivity activity;

    TrackGeneralTimeClickListener(TrackGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 选择日期后刷新；清除时回到默认日期
        NewTimePickerView.show(activity, activity.date.getTime(), true, NewTimePickerView.Type.YEAR_MONTH_DAY, date -> {
            activity.showDate(date);
            // In both callbacks showDate runs before loadData, so the shown date is updated before
            // the reload starts.
            activity.loadData();
        }).setOnClearListener(() -> {
            // Null stands for a cleared selection; showDate decides which date that becomes.
            activity.showDate(null);
            activity.loadData();
        });
    }
}
