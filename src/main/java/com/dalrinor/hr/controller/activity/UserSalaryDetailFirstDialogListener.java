package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.b.a_2;

/**
 * Button handler for the revoke dialog. It only dismisses that dialog.
 */
class UserSalaryDetailFirstDialogListener implements a_2 {

    final UserSalaryDetailActivity activity;

    UserSalaryDetailFirstDialogListener(UserSalaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        this.activity.revokeDialog.dismiss();
    }

}
