/*
 * Runs an IMAP account check off the caller's thread by passing the account to MCommon.checkIMAP.
 * The result reaches the listener through ImapCheckCallback, which also sets the account's isUsed
 * to 1 on success.
 */
package com.dalrinor.mail.manager.task;

import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.basic.MCommon;
import com.dalrinor.mail2.model.bean.DBAccount;

public class ImapCheckTask implements Runnable {

    /**
     * Package-private so ImapCheckCallback can update the account and reach the listener.
     */
    DBAccount account;
    MailInterface listener;

    public ImapCheckTask(DBAccount account, MailInterface listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void run() {
        MCommon mCommon = new MCommon();
        mCommon.checkIMAP(account, new ImapCheckCallback(this));
    }
}
