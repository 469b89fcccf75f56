/*
 * Receives the outcome of a login request submitted for one account. On failure it shows the error
 * on the UI thread of the topmost activity. On success it stores the account as both the mail
 * config and the login account, asks the owning login manager to sync accounts, and then launches
 * the resident mail service.
 */
package com.dalrinor.mail.manager;

import android.app.Activity;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.kernel.service.MailResidentService;
import com.dalrinor.mail2.model.MailUserUtils;
import com.dalrinor.mail2.model.bean.DBAccount;

class AccountLoginCallback implements MailInterface {

    final MailLoginManager loginManager;

    final DBAccount account;

    AccountLoginCallback(MailLoginManager loginManager, DBAccount account) {
        this.loginManager = loginManager;
        this.account = account;
    }

    @Override
    public void onError(Object object) {
        // A null error object becomes an empty message. A non-null one must be a String, or the
        // cast throws.
        final String message = (object != null) ? (String) object : "";
        Activity top = ActivityStack.getInstance().peek();
        if (top != null) {
            top.runOnUiThread(new ReportErrorTask(this, message));
        }
    }

    @Override
    public void onSuccess(Object object) {
        MailUserUtils.doUploadLastLoginMailAccount(account.getUsername());
        MailAccountManager.getInstance().getMailDataManager().saveMailConfig(account);
        MailAccountManager.getInstance().getMailDataManager().saveLoginAccount(account);
        loginManager.syncMailAccounts();
        MailResidentService.launch(DalrinorApplication.getInstance().getApplicationContext());
    }
}
