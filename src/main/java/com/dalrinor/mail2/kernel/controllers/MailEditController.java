/*
 * Gives the mail edit screen account and mail lookups and a content sync, mostly by forwarding to
 * the MailEditBusiness singleton. The sync reads a stored mail record to find the message on the
 * server, then asks MailReceiverManager to fetch its content. Instances come only from
 * getInstance, which builds one object on first use and returns that same object afterwards.
 */
package com.dalrinor.mail2.kernel.controllers;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail.manager.MailReceiverManager;
import com.dalrinor.mail2.kernel.business.MailEditBusiness;

public class MailEditController extends MailController {

    private static MailEditController mailEditController = null;

    private MailEditController() {
    }

    public static MailEditController getInstance() {
        if (mailEditController == null) {
            mailEditController = new MailEditController();
        }
        return mailEditController;
    }

    public boolean isContainMail(String mailAccount) {
        boolean flag = MailEditBusiness.getInstance().isContained(mailAccount);
        return flag;
    }

    public DBOrgInfoMail getDBOrgInfoMailWithAccount(String mailAccount) {
        DBOrgInfoMail dbOrgInfoMail = MailEditBusiness.getInstance().getDBOrgInfoMailWithAccount(mailAccount);
        return dbOrgInfoMail;
    }

    public DBMailInfo getDBMailInfoData(String mailId) {
        DBMailInfo mailInfo = MailEditBusiness.getInstance().getDbMailInfoData(mailId);
        return mailInfo;
    }

    /**
     * The work runs inside a Runnable handed to MailManager.submit, so this method returns at
     * once. Content arrives through mailInterface. An empty mailId does nothing and reports
     * nothing.
     */
    public void doSyncMailContentFromServer(final String mailId, final MailInterface mailInterface) {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(mailId)) {
                        // The stored record supplies the folder id and uid that the receiver
                        // needs. Any exception thrown here or by the fetch ends in
                        // setLoadFailureCallback with its message.
                        DBMailInfo mailInfo = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(mailId);
                        MailReceiverManager.getInstance().getMessageContentByUID(mailInfo.getFolderId(), mailInfo.getUid(), mailInterface);
                    }
                } catch (Exception ex) {
                    setLoadFailureCallback("error msg:" + ex.getMessage());
                }
            }
        });
    }

}
