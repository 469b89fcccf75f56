/*
 * Read-side helpers for the mail editing screens, served through one lazily created shared
 * instance. Two methods look up an organisation member record by mail address through MaildbModel,
 * one returning the record and one only reporting whether it exists with a user id. The third
 * loads a stored mail by id and attaches its stored attachment list.
 */
package com.dalrinor.mail2.kernel.business;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;
import com.dalrinor.mail2.kernel.model.MaildbModel;

import java.util.List;

public class MailEditBusiness {

    private static MailEditBusiness mailEditBusiness = null;

    private MailEditBusiness() {}

    public static MailEditBusiness getInstance() {
        if (mailEditBusiness == null) {
            mailEditBusiness = new MailEditBusiness();
        }
        return mailEditBusiness;
    }

    /**
     * 是否是公司邮箱 通过邮箱地址来匹配
     *
     * @param mailAccount
     * @return
     */
    public boolean isContained(String mailAccount) {
        // Stays false for a null or empty address, so the database is not queried in that case.
        boolean flag = false;
        if (!TextUtils.isEmpty(mailAccount)) {
            DBOrgInfoMail orgInfoData = MaildbModel.getInstance().getMailOrgInfo(mailAccount);
            // A record found without a user id still counts as not contained.
            if (orgInfoData != null && !TextUtils.isEmpty(orgInfoData.getUserId())) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 根据邮箱地址获取组织成员信息
     *
     * @param mailAccount
     * @return
     */
    public DBOrgInfoMail getDBOrgInfoMailWithAccount(String mailAccount) {
        DBOrgInfoMail orgInfoData = null;
        // Returns null without a query when the address is empty.
        if (!TextUtils.isEmpty(mailAccount)) {
            orgInfoData = MaildbModel.getInstance().getMailOrgInfo(mailAccount);
        }
        return orgInfoData;
    }

    /**
     * 根据Id获取邮件内容
     * @param mailId
     * @return
     */
    public DBMailInfo getDbMailInfoData(String mailId) {

        // Both lookups run even when the mail is absent; the attachment list replaces the bean's
        // attachments only when both results are non-null.
        DBMailInfo mailInfoData = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(mailId);

        List<DBMailAttachment> attachmentList = MailDatabaseManager.getInstance().getDBMailAttachmentModel().getInfo(mailId);

        if (mailInfoData != null && attachmentList != null) {
            mailInfoData.setAttachments(attachmentList);
        }

        return mailInfoData;
    }

}
