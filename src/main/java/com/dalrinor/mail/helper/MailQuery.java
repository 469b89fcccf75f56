/*
 * Reads a single mail with its attachments, or a mail's organisation info, from local storage.
 */
package com.dalrinor.mail.helper;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;
import com.dalrinor.mail2.kernel.model.MaildbModel;

import java.util.List;

public class MailQuery {
    private static MailQuery instance;
    public static MailQuery getInstance() {
        if (instance == null) {
            instance = new MailQuery();
        }
        return instance;
    }

    private MailQuery(){}


    /**
     * Attachments are looked up by the same mail id and set only when both the mail and the
     * attachment list are non-null; a missing mail returns null.
     */
    public DBMailInfo getMailInfo(String mailId){
        final DBMailInfo info = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(mailId);
        List<DBMailAttachment> attachments =MailDatabaseManager.getInstance().getDBMailAttachmentModel().getInfo(mailId);
        if(info!=null && attachments !=null){
            info.setAttachments(attachments);
        }
        return info;
    }



    /**
     * A null or empty id returns null without querying.
     */
    public DBOrgInfoMail getOrgInfo(String mailId){
        DBOrgInfoMail info =null;
        if(!TextUtils.isEmpty(mailId)){
            info = MaildbModel.getInstance().getMailOrgInfo(mailId);
        }

        return info;
    }

}
