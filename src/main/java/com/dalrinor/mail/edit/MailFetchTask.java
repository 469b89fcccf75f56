/*
 * Background step of MailDataManager2.loadMailDetail. It reads the stored mail row by id, then
 * asks MailSyncManager to load that mail by folder id and uid, and the result goes to the given
 * listener. An empty id does nothing, and any exception goes to the controller's notifyError.
 */
package com.dalrinor.mail.edit;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.MailSyncManager;

/**
 * 在后台按邮件 id 读取邮件详情。
 */
class MailFetchTask implements Runnable {
    final MailDataManager2 controller;
    final String mailId;
    final MailInterface listener;

    MailFetchTask(MailDataManager2 controller, String mailId, MailInterface listener) {
        this.controller = controller;
        this.mailId = mailId;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(mailId)) {
                DBMailInfo mailInfo = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(mailId);
                // If getInfo returns null, this call throws, and the failure is reported through
                // notifyError rather than to the listener.
                String folderId = mailInfo.getFolderId();
                long uid = mailInfo.getUid();
                MailSyncManager.getInstance().loadMailInfo(folderId, uid, listener);
            }
        } catch (Exception e) {
            controller.notifyError("error msg:" + e.getMessage());
        }
    }
}
