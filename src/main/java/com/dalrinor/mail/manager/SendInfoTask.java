/*
 * Runnable that sends one mail with a new MSender. It uses the login account read when the task
 * runs, not when it is created. The result of send is not passed on anywhere.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.basic.MSender;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.model.bean.DBAccount;

class SendInfoTask implements Runnable {

    final MailSendManager owner;

    final DBMailInfo info;

    SendInfoTask(MailSendManager owner, DBMailInfo info) {
        super();
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        DBAccount configEntity = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        new MSender().send(configEntity, info);
    }
}
