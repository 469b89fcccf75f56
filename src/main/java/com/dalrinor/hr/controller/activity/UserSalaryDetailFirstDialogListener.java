/*
 * Dialog button handler that only dismisses the revoke dialog of UserSalaryDetailActivity and
 * leaves the salary detail unchanged.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class UserSalaryDetailFirstDialogListener implements OnBtnClickL {

    final UserSalaryDetailActivity activity;

    UserSalaryDetailFirstDialogListener(UserSalaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        this.activity.revokeDialog.dismiss();
    }

}
