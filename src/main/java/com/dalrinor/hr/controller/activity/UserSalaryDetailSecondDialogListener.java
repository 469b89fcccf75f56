/*
 * Dialog button handler that only dismisses the delete dialog of UserSalaryDetailActivity, without
 * deleting anything.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class UserSalaryDetailSecondDialogListener implements OnBtnClickL {

    final UserSalaryDetailActivity activity;

    UserSalaryDetailSecondDialogListener(UserSalaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        this.activity.deleteDialog.dismiss();
    }

}
