/*
 * Opens the add-salary screen for the salary shown in the member list, passing its id. The list
 * must already hold a salary.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

class SalaryMemberAddClickListener implements View.OnClickListener {
    final SalaryMemberListActivity activity;

    SalaryMemberAddClickListener(SalaryMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SalaryAddActivity.start(activity, activity.salary.getId());
    }
}
