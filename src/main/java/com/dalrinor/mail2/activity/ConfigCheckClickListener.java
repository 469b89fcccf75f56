/*
 * Click handler for the manual server configuration screen: it builds an account from the screen's
 * inputs and passes it, with the screen, to the shared login manager.
 */
package com.dalrinor.mail2.activity;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.manager.MailLoginManager;

class ConfigCheckClickListener implements View.OnClickListener {

    final Mail2ConfigActivity activity;

    ConfigCheckClickListener(Mail2ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A NumberFormatException thrown while building the account or starting the login becomes
        // a toast asking for a correct port instead of propagating out of the click.
        try {
            MailLoginManager.getInstance().loginAccount(activity, activity.buildAccount());
        } catch (NumberFormatException e) {
            ToastUtils.showToast("请输入正确的端口");
        }
    }
}
