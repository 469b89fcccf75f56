/*
 * Stores the choice from the salary reminder dialog's don't-remind option in HRPrefs under one
 * key. The value is true when the option is selected and false when it is cancelled, and the last
 * call wins.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.utils.dialog.HRRemindDialog;
import com.dalrinor.hr.utils.HRPrefs;

class UserSalaryDetailRemindListener implements HRRemindDialog.OnNoRemindListener {

    final UserSalaryDetailActivity activity;

    UserSalaryDetailRemindListener(UserSalaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        HRPrefs.getPrefs().putBoolean("hr_salary_dialog_no_remind", false);
    }

    @Override
    public void onSelected() {
        HRPrefs.getPrefs().putBoolean("hr_salary_dialog_no_remind", true);
    }
}
