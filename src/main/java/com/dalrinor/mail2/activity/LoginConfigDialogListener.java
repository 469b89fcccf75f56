/*
 * Dialog button handler on the login screen that opens the manual configuration screen for the
 * current account with the given title, then dismisses the login dialog.
 */
package com.dalrinor.mail2.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class LoginConfigDialogListener implements OnBtnClickL {

    final Mail2LoginActivity activity;

    LoginConfigDialogListener(Mail2LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        Mail2ConfigActivity.launch(activity, activity.account, "登录");
        activity.dialog.dismiss();
    }
}
