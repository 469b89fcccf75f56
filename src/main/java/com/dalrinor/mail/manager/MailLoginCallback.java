/*
 * Login result handler that tries the IMAP configurations in turn. Each error advances
 * MailLoginManager's shared account index and retries with the next configuration. The failure is
 * shown on the top activity's UI thread once the list runs out or the account-auth error arrives.
 * Success saves the encoded password in a per-user map file, records the account and configuration
 * through the mail data manager, syncs accounts and starts the resident mail service.
 */
package com.dalrinor.mail.manager;

import android.app.Activity;

import app.log.AppUtils2;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.CodeMessage;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.kernel.service.MailResidentService;
import com.dalrinor.mail2.model.MailUserUtils;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail2.parse.MailConfigModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.view.richtext.Base64Util;

import java.util.HashMap;
import java.util.Map;

class MailLoginCallback
        implements MailInterface {
    final MailLoginManager syncManager;

    final MailConfigModel config;
    final DBAccount account;

    MailLoginCallback(MailLoginManager manager, final MailConfigModel param2,final DBAccount account) {
        syncManager = manager;
        config = param2;
        this.account = account;
    }

    @Override
    public void onError(Object response) {
        // The response must be a String or null; null becomes an empty message, which never equals
        // the auth error.
        String msg = response != null ? (String) response : "";
        syncManager.accountIndex = syncManager.accountIndex + 1;
        // Example: with the index at 0 and two IMAP configurations, the first error raises it to 1
        // and retries. The second raises it to 2, which reaches the size, so the failure is shown.
        // An auth error stops retrying at once.
        if (syncManager.accountIndex >= config.imap.size() || msg.equals(CodeMessage.MAIL_ACCOUNT_AUTH_ERROR.getMessage())) {
            Activity top = ActivityStack.getInstance().peek();
            // With no activity on the stack, nothing is shown and no retry happens.
            if (top != null) {
                top.runOnUiThread(new DisplayErrorTask(this, msg));
            }
            return;
        }

        syncManager.loginWithConfig(config, false);
    }

    @Override
    public void onSuccess(Object data) {
        Map passwordMap = new HashMap();
        // The map file is keyed by company id and user id. It is read once to test for null and
        // again to use it; when nothing is stored, the empty HashMap is kept.
        if (AppUtils2.loadObjectFromFile(DalrinorApplication.getInstance().getFilesDir().getAbsolutePath() + "/dalrinorTemp", UserManager.getInstance().getCompanyId() + "-" + UserManager.getInstance().getUserId(), passwordMap.getClass()) != null) {
            passwordMap = AppUtils2.loadObjectFromFile(DalrinorApplication.getInstance().getFilesDir().getAbsolutePath() + "/dalrinorTemp", UserManager.getInstance().getCompanyId() + "-" + UserManager.getInstance().getUserId(), passwordMap.getClass());
        }

        try {
            // The password is Base64-encoded from UTF-8 and stored under the username. If encoding
            // fails, the error is only printed and the map is saved without that entry.
            passwordMap.put(config.username, Base64Util.encode(config.password, "utf-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Writes the whole map back, replacing what was stored under the same key.
        AppUtils2.saveObjectToFile(DalrinorApplication.getInstance().getFilesDir().getAbsolutePath() + "/dalrinorTemp", UserManager.getInstance().getCompanyId() + "-" + UserManager.getInstance().getUserId(), passwordMap);
        // The account and configuration are stored before syncMailAccounts and the service launch
        // run.
        MailUserUtils.doUploadLastLoginMailAccount(account.getUsername());
        MailAccountManager.getInstance().getMailDataManager().saveMailConfig(account);
        MailAccountManager.getInstance().getMailDataManager().saveLoginAccount(account);
        MailAccountManager.getInstance().getMailDataManager().saveLoginConfirmData(config);
        syncManager.syncMailAccounts();
        MailResidentService.launch(DalrinorApplication.getInstance().getApplicationContext());
    }
}
