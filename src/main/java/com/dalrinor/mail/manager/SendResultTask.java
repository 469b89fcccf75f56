/*
 * Runs on the UI thread after a send. It always posts a refresh event for the sent mail and
 * cancels notification 2. It then shows the result message as a toast, unless the send was silent
 * or the result belongs to another account.
 */
package com.dalrinor.mail.manager;

import android.text.TextUtils;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.manager.basic.MSender;
import com.dalrinor.mail2.kernel.callback.event.MailEditEventPoster;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.notify.NotificationHelper;

class SendResultTask implements Runnable {

    final SendMailTask task;

    final MSender.MailSenderResult result;

    SendResultTask(SendMailTask task, MSender.MailSenderResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        MailEditEventPoster.postRefreshAfterSend(task.info);
        NotificationHelper.getInstance(task.activity).cancelNotification(2);

        DBAccount account = task.account;
        // the result is only shown when it belongs to the account that sent the mail
        boolean display = account != null && !TextUtils.isEmpty(account.getUsername()) && task.account.getUsername().equals(result.account);
        if (!task.silent && display) {
            ToastUtils.showToast(result.message);
        }
    }
}
