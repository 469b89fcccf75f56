/*
 * Opens the interview schedule search screen when its view is clicked, with no extras in the
 * intent.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;
import android.view.View;

class InterviewScheduleSearchClickListener implements View.OnClickListener {
    final InterviewScheduleListActivity activity;

    InterviewScheduleSearchClickListener(InterviewScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InterviewScheduleSearchActivity.class);
        activity.startActivity(intent);
    }
}
