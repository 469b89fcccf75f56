/*
 * On click, opens the mail compose screen through MailSendActivity.startSend with the clicked
 * view's context, MailSendManager.ZERO_CODE, an empty string and false.
 */
package com.dalrinor.common.manager;

import android.view.View;

import com.dalrinor.mail.activity.MailSendActivity;
import com.dalrinor.mail.manager.MailSendManager;

class MailSendClickListener implements View.OnClickListener {
    final MainTabManager tabManager;

    MailSendClickListener(MainTabManager tabManager) {
        this.tabManager = tabManager;
    }

    @Override
    public void onClick(View v) {
        MailSendActivity.startSend(v.getContext(), MailSendManager.ZERO_CODE, "", false);
    }
}
