/*
 * A database callback that runs once fetched mails are stored. It may notify the user and then
 * posts the badge event, which happens even when count is zero or the user is logged out.
 */
package com.dalrinor.mail.manager;

import android.content.Context;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.notify.NotificationHelper;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.DBListenerAdapter;
import com.dalrinor.mail2.kernel.callback.event.MailBadgeEventPoster;

import java.util.List;

class NewMailNotifier extends DBListenerAdapter {
    final MailSyncManager2 owner;
    final int count;
    final List mails;

    NewMailNotifier(MailSyncManager2 owner, int count, List mails) {
        this.owner = owner;
        this.count = count;
        this.mails = mails;
    }

    @Override
    public void onSuccess(Object data) {
        // count leaves out trash, draft and sent folders, while mails holds every fetched mail.
        // With count 1 the notification shows the subject of mails.get(0) and carries that mail.
        // With count 4, for example, it shows a summary line with that number and no mail
        // attached.
        if ((count > 0) && (MailLoginManager.getInstance().isLoggedIn())) {
            DalrinorApplication application = DalrinorApplication.getInstance();
            Context context = application.getApplicationContext();
            if (count == 1) {
                DBMailInfo mailInfo = (DBMailInfo) mails.get(0);
                NotificationHelper.getInstance(context).showNotification("新邮件提醒", mailInfo.getSubject(), 2, 1, mailInfo);
            } else {
                NotificationHelper.getInstance(context).showNotification("新邮件提醒", "您收到" + count + "封新邮件", 1, 1, null);
            }
        }
        MailBadgeEventPoster.postNewMail();
    }
}
