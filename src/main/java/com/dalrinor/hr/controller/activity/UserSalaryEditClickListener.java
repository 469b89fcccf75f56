/*
 * Opens the salary edit screen with the salary id, detail id and SalaryDetail most recently stored
 * on the activity, which UserSalaryDetailListener sets.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

class UserSalaryEditClickListener implements View.OnClickListener {
    final UserSalaryDetailActivity activity;

    UserSalaryEditClickListener(UserSalaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSalaryEditActivity.start(activity, activity.salaryId, activity.salaryDetailId, activity.salaryDetail);
    }
}
