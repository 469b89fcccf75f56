/*
 * Dialog button handler on the login screen that opens the login help web page for the current
 * account and then dismisses the screen's dialog.
 */
package com.dalrinor.mail2.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class LoginHelpDialogListener implements OnBtnClickL {

    final Mail2LoginActivity activity;

    LoginHelpDialogListener(Mail2LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        Mail2LoginHelpWebActivity.launch(activity, activity.account);
        activity.dialog.dismiss();
    }
}
