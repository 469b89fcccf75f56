/*
 * Lazily created singleton that drives mail login for views registered through its ListManager
 * base. loginAccount validates the username and password and then submits a request with
 * AccountLoginCallback. loginWithConfig submits the config entry at accountIndex with
 * MailLoginCallback. Both first show a loading dialog on the top activity. AccountLoginCallback
 * calls syncMailAccounts on success. finishLogin dismisses the dialog, notifies the views and
 * queues folder work on the cached pool.
 */
package com.dalrinor.mail.manager;

import android.app.Activity;
import android.content.Context;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.CodeMessage;
import com.dalrinor.common.manager.ListManager;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.foundation.utils.LoadingDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.db.index.model.DBMailIndexModel;
import com.dalrinor.mail.listener.FlagListenerIdleAdapter;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail.view.MailLoginView;
import com.dalrinor.mail2.kernel.callback.event.MailListEventPoster;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail2.parse.MailConfigModel;
import com.dalrinor.notify.NotificationHelper;
import com.dalrinor.utils.CommonUtils;
import app.log.AppUtils2;

import java.util.List;

public class MailLoginManager extends ListManager<MailLoginView> {

    private static MailLoginManager instance;

    public static void clearInstance() {
        instance = null;
    }

    public static MailLoginManager getInstance() {
        if (instance == null) {
            instance = new MailLoginManager();
        }
        return instance;
    }

    /**
     * The mailbox kind picked on the setting tabs: 0 QQ enterprise, 1 QQ, 2 163, 3 126 (the
     * choice list's positions), 4 the enterprise's own server.
     */
    private int loginType;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Login state is derived on each call from the stored login account, not kept in this object.
     */
    public boolean isLoggedIn() {
        return MailAccountManager.getInstance().getMailDataManager().getLoginAccount() != null;
    }

    public void logout() {
        MailListEventPoster.postClear();
        MailAccountManager.getInstance().getMailDataManager().clearLoginAccount();
        NotificationHelper.getInstance(DalrinorApplication.getInstance().getApplicationContext()).cancelNotification(2);
        NotificationHelper.getInstance(DalrinorApplication.getInstance().getApplicationContext()).cancelNotification(1);
    }

    /**
     * 加载邮件索引
     */
    void loadMailIndex(final DBMailFolder dataFolder, final FlagListenerIdleAdapter callback) {
        // Reads the folder's index from the server through a receiver built from the current login
        // account, and closes the receiver even when getIndex throws. It then stores the index
        // with a MailIndexCallback that wraps the caller's callback. Any exception, including a
        // missing login account, reports onFail instead of propagating.
        try {
            DBAccount configEntity = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
            MReceive receive = new MReceive(configEntity);
            List<DBMailIndex> indexes;
            try {
                indexes = receive.getIndex(dataFolder.getDisplayName());
            } finally {
                receive.close();
            }

            DBMailIndexModel.insertOrReplaceInTx(indexes, new MailIndexCallback(this, callback));
        } catch (Exception e) {
            callback.onFail();
        }
    }


    public void loginWithConfig(final MailConfigModel configModel, boolean retry) {
        // With retry, accountIndex resets to 0 so the attempt restarts at the config's first
        // account; otherwise the current index is used. If getDbAccount returns null, nothing
        // happens: no dialog and no request.
        if (retry) {
            accountIndex = 0;
        }

        final DBAccount configEntity = configModel.getDbAccount(accountIndex);
        if (configEntity != null) {
            showProgress();
            MailRequestManager.getInstance().submitRequest(configEntity, new MailLoginCallback(this, configModel, configEntity));
        }
    }

    public void loginAccount(Context context, DBAccount account) {
        // Checks run in order: missing account, empty username, invalid email form, empty
        // password. The first failure shows a toast and returns before any dialog or request.
        if (account == null) {
            ToastUtils.showToast(CodeMessage.MAIL_ACCOUNT_NO_ACCOUNT.toString());
            return;
        }

        if (AppUtils2.isEmptyString(account.getUsername())) {
            ToastUtils.showToast(CodeMessage.MAIL_ACCOUNT_NO_USERNAME.toString());
            return;
        } else if (!CommonUtils.isValidEmail(account.getUsername())) {
            ToastUtils.showToast(CodeMessage.MAIL_ACCOUNT_USERNAME_ERROR.toString());
            return;
        }

        if (AppUtils2.isEmptyString(account.getPassword())) {
            ToastUtils.showToast(CodeMessage.MAIL_ACCOUNT_NO_PASSWORD.toString());
            return;
        }

        showProgress();
        MailRequestManager.getInstance().submitRequest(account, new AccountLoginCallback(this, account));
    }

    public void notifyLoginSuccess() {
        for (MailLoginView item : getItems()) {
            item.onSuccess();
        }
    }

    void notifyLoginFailure(String message) {
        for (MailLoginView item : getItems()) {
            item.onFail(message);
        }
    }

    private LoadingDialog progressDialog;

    private void showProgress() {
        Activity activityContext = ActivityStack.getInstance().peek();
        if (activityContext == null) return;
        // A new dialog is created only when none exists or the old one has stopped showing, so
        // repeated calls during loading show one dialog. With no top activity, no dialog is shown
        // at all.
        if (progressDialog == null || (progressDialog != null && !progressDialog.isLoadingShowing())) {
            progressDialog = new LoadingDialog(activityContext);
            progressDialog.showLoadingMessage(activityContext, "");
        }
    }

    final void dismissProgress() {
        // Any exception from dismissal is swallowed, so callers such as finishLogin go on to
        // notify views.
        try {
            if (progressDialog != null) {
                progressDialog.dismissLoading();
            }
        } catch (Exception e) {

        }
    }

    final void finishLogin() {
        dismissProgress();
        // Views are notified before the folder task is queued, and the task runs on the cached
        // pool without blocking this call.
        notifyLoginSuccess();
        MailFacade.getCachedExecutor().submit(new FolderSyncTask(this));
    }

    final void syncMailAccounts() {
        MailFacade.getCachedExecutor().submit(new SyncFoldersTask(this));
    }

    /**
     * 获取多个邮箱账号的索引
     */
    int accountIndex = 0;

    private int retryLimit = 4;
}
