/*
 * Process-wide singleton of MailListController that adds mail-detail loading and lookups.
 * loadMailDetail hands a MailFetchTask to MailFacade's executor, which resolves the mail's folder
 * and uid and asks MailSyncManager to load it. The two getters forward straight to the MailQuery
 * singleton.
 */
package com.dalrinor.mail.edit;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.helper.MailQuery;

public class MailDataManager2 extends MailListController {
    private static MailDataManager2 instance;

    private MailDataManager2() {}

    /**
     * The instance is created lazily on the first call, without locking.
     */
    public static MailDataManager2 getInstance() {
        if (instance == null) {
            instance = new MailDataManager2();
        }
        return instance;
    }

    public void loadMailDetail(String mailId, MailInterface listener) {
        MailFacade.execute(new MailFetchTask(this, mailId, listener));
    }

    // ==================== 查询门面 ====================

    public DBMailInfo getMailInfo(String mailId) {
        return MailQuery.getInstance().getMailInfo(mailId);
    }

    public DBOrgInfoMail getOrgInfo(String mailId) {
        return MailQuery.getInstance().getOrgInfo(mailId);
    }

}
