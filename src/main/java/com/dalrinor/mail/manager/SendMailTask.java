/*
 * Runnable that sends one mail with the account given at creation and then posts the result to the
 * activity's UI thread as a SendResultTask. The silent flag is passed to sendMail and kept for
 * SendResultTask, which shows no toast when it is set.
 */
package com.dalrinor.mail.manager;

import android.app.Activity;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.basic.MSender;
import com.dalrinor.mail2.model.bean.DBAccount;

class SendMailTask implements Runnable {

    final MailSendManager owner;

    final boolean silent;

    final DBAccount account;

    final DBMailInfo info;

    final Activity activity;

    SendMailTask(MailSendManager owner, DBAccount account, DBMailInfo info, boolean silent, Activity activity) {
        super();
        this.owner = owner;
        this.account = account;
        this.info = info;
        this.silent = silent;
        this.activity = activity;
    }

    @Override
    public void run() {
        MSender.MailSenderResult result = new MSender().sendMail(account, info, silent);
        activity.runOnUiThread(new SendResultTask(this, result));
    }
}
