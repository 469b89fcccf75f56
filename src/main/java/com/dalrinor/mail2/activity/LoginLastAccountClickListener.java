/*
 * Click handler that refills the login screen with the most recently used mail account from
 * MailUserUtils by passing it to the activity's fillAccount.
 */
package com.dalrinor.mail2.activity;

import android.view.View;

import com.dalrinor.mail2.model.MailUserUtils;

class LoginLastAccountClickListener implements View.OnClickListener {

    final Mail2LoginActivity activity;

    LoginLastAccountClickListener(Mail2LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fillAccount(MailUserUtils.getLastLoginMailAccount());
    }
}
