/*
 * Searches stored mails by keyword through MaildbModel, served through one lazily created shared
 * instance. Three overloads differ only in the arguments they forward: no folder and page 0, no
 * folder and a chosen page, or a chosen folder and page. The type argument is passed through
 * unchanged.
 */
package com.dalrinor.mail2.kernel.business;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.model.MaildbModel;

import java.util.ArrayList;
import java.util.List;

public class MailSearchBusiness {

    private static MailSearchBusiness mailSearchBusiness = null;

    private MailSearchBusiness() {}

    public static MailSearchBusiness getInstance() {
        if (mailSearchBusiness == null) {
            mailSearchBusiness = new MailSearchBusiness();
        }
        return mailSearchBusiness;
    }

    /**
     * 获取搜索邮件内容
     *
     * @param keyWord
     * @param type  搜索类型
     * @return
     */
    public List<DBMailInfo> getMailList(String keyWord,int type) {
        // The empty list is discarded because the model's result replaces it, so the return value
        // is exactly what getMailListByKeyword returns.
        List<DBMailInfo> mailDataList = new ArrayList<>();
        // A null folder id and page 0 are passed, meaning the first page with no folder given.
        mailDataList = MaildbModel .getInstance().getMailListByKeyword(null,keyWord ,type,0);
        return mailDataList;
    }

    /**
     * 获取搜索邮件内容
     *
     * @param keyWord
     * @param type  搜索类型
     * @return
     */
    public List<DBMailInfo> getMailList(String keyWord,int type,int page) {
        List<DBMailInfo> mailDataList = new ArrayList<>();
        // Same as above, but the caller picks the page.
        mailDataList = MaildbModel .getInstance().getMailListByKeyword(null,keyWord ,type,page);
        return mailDataList;
    }
    /**
     * 获取搜索邮件内容
     *
     * @param keyWord
     * @param type  搜索类型
     * @return
     */
    public List<DBMailInfo> getMailList(String keyWord,int type,int pageNo,String floderId) {
        List<DBMailInfo> mailDataList = new ArrayList<>();
        // The folder id is passed first, ahead of the keyword, to match the model's parameter
        // order.
        mailDataList = MaildbModel .getInstance().getMailListByKeyword(floderId,keyWord ,type,pageNo);
        return mailDataList;
    }

}
