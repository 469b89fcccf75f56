/*
 * Dialog button handler on the configuration screen that opens the login help web page for the
 * screen's account, then dismisses that screen's dialog.
 */
package com.dalrinor.mail2.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class ConfigHelpDialogListener implements OnBtnClickL {

    final Mail2ConfigActivity activity;

    ConfigHelpDialogListener(Mail2ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        Mail2LoginHelpWebActivity.launch(activity, activity.account);
        activity.dialog.dismiss();
    }
}
