/*
 * Click handler on the login help page that opens the configuration screen for the same account
 * with the given title text. It then finishes the help page so it does not stay beneath.
 */
package com.dalrinor.mail2.activity;

import android.view.View;

class HelpWebConfigClickListener implements View.OnClickListener {

    final Mail2LoginHelpWebActivity activity;

    HelpWebConfigClickListener(Mail2LoginHelpWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Mail2ConfigActivity.launch(activity, activity.account, "登录");
        activity.finish();
    }
}
