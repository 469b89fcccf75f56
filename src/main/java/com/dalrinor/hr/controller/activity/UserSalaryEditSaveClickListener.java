/*
 * Click handler that passes straight to UserSalaryEditActivity.submitEdit, which does all of the
 * work.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

class UserSalaryEditSaveClickListener implements View.OnClickListener {

    final UserSalaryEditActivity activity;

    UserSalaryEditSaveClickListener(UserSalaryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitEdit();
    }

}
