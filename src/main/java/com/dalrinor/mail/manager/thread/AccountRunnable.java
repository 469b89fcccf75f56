/*
 * Runs one IMAP check for an account on whichever thread executes it, and forwards the outcome to
 * the caller's listener, marking the account as used first on success.
 */
package com.dalrinor.mail.manager.thread;

import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.basic.MCommon;
import com.dalrinor.mail2.model.bean.DBAccount;

public class AccountRunnable  implements Runnable{
    private DBAccount account;
    private MailInterface mailInterface;
    public AccountRunnable(DBAccount account,MailInterface mailInterface){
        this.account = account;
        this.mailInterface = mailInterface;
    }

    @Override
    public void run() {
        MCommon mCommon = new MCommon();
        mCommon.checkIMAP(account, new MailInterface() {
            @Override
            public void onSuccess(Object result) {
                // The flag is set before forwarding, so the caller's onSuccess already sees the
                // account as used.
                account.setIsUsed(1);
                mailInterface.onSuccess(result);
            }

            @Override
            public void onError(Object result) {
                mailInterface.onError(result);
            }
        });
    }
}
