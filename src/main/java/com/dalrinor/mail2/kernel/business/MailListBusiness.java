package com.dalrinor.mail2.kernel.business;

import android.text.TextUtils;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.MailInfoListModel;
import com.dalrinor.mail.db.data.model.OrgInfoListModel;
import com.dalrinor.mail.db.data.model.SendingListModel;
import com.dalrinor.mail.db.data.model.StarListModel;
import com.dalrinor.mail.db.data.model.SystemListModel;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.db.index.model.DBMailIndexModel;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail2.kernel.callback.MailListCallback;
import com.dalrinor.mail2.kernel.model.MaildbModel;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MailListBusiness {

    private static MailListBusiness mailListBusiness = null;

    private MailListBusiness() {}

    public static MailListBusiness getInstance() {
        if (mailListBusiness == null) {
            mailListBusiness = new MailListBusiness();
        }
        return mailListBusiness;
    }

    //获取新邮件 从server端获取最新邮件列表
    public List<DBMailInfo> getNewMessages(DBMailFolder mailFolderData) {
        // Returns only mails newer than the highest stored UID for the folder. With no stored
        // index (maxUid 0) nothing is fetched; an exception yields the list built so far, usually
        // empty.
        List<DBMailInfo> mailDataList =new ArrayList<>();
        try {
            DBAccount accountData = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
            MReceive mailReceive = new MReceive(accountData);
            long maxUid = DBMailIndexModel.getMax(mailFolderData.getId());

            if (maxUid > 0) {
                //获取从服务器端获取最新邮件的UID
                long latestUid = mailReceive.getLatestMessageUID(mailFolderData.getDisplayName());
                //如果储存的最大maxUid小于从服务器获取的邮件的UID 证明有了新邮件
                if (maxUid < latestUid) {
                    // Inclusive range just past the stored maximum: maxUid 120 and latestUid 125
                    // fetch UIDs 121 to 125.
                    mailDataList = mailReceive.getMessagesByUID(mailFolderData.getDisplayName(), maxUid + 1, latestUid);
                    for (DBMailInfo mailInfoData : mailDataList) {
                        // Tags every fetched mail with this folder's local id.
                        mailInfoData.setFolderId(mailFolderData.getId());
                    }
                }
            }
            mailReceive.close();
        }
        catch (Exception ex){
            ex.getStackTrace();
        }
        return mailDataList;
    }

    /**
     * 计算总页数
     * @param totalCount 总数
     * @return
     */
    private long getTotalPage(long totalCount) {
        // 每页50条
        long totalPage = Math.round(Math.ceil(totalCount / (double) 50L));
        // Fixed at 50 per page, rounded up: 0 mails give 0 pages, 50 give 1, 101 give 3.
        return totalPage;
    }

    /**
     * 判断是否存在最新邮件并同步
     *
     * @param fromData
     * @param pageSize
     */
    public void doCheckAndSyncRemoteMailData(FolderSwitcher fromData, int pageSize,   MailListCallback callback) {
        try {
            long mailCount = getFolderMailCount(fromData);
            long totalPage = getTotalPage(mailCount);
            // pageSize is compared with a page count, so it acts as the current page index. Sync
            // runs only near the last page: 120 mails make 3 pages, so pageSize 2 or more fetches
            // unfetched mail; lower values report success without fetching.
            if (totalPage <= (pageSize + 1)) {
                List<DBMailIndex> unFetchMailList = DBMailIndexModel.getUnfetch(fromData.getRelationId());
                MaildbModel .getInstance().fetchMessagesByIndex(unFetchMailList, callback);
            } else {
                callback.onSuccess();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * 获取分页后的数据
     * @param pageSize
     * @param folderSwitcheData
     * @return
     */
    public List<DBMailInfo> doGetLocalListWithPage(int pageSize,  FolderSwitcher folderSwitcheData) {
        List<DBMailInfo> mailDataList = null;
        // Returns null, not an empty list, when the switcher or its relation id is missing.
        if (folderSwitcheData != null && !TextUtils.isEmpty(folderSwitcheData.getRelationId())) {
            mailDataList = getListModel(folderSwitcheData).getDataWithPageLimit(folderSwitcheData.getRelationId(), pageSize);
        }
        return mailDataList;
    }

    /**
     * 获取分页后的总数据
     * @param pageSize
     * @param folderSwitcheData
     * @return
     */
    public List<DBMailInfo> doGetTotalDataWithPage(int pageSize,  FolderSwitcher folderSwitcheData) {
        List<DBMailInfo> mailList = null;
        if (folderSwitcheData != null && !TextUtils.isEmpty(folderSwitcheData.getRelationId())) {
            mailList = getListModel(folderSwitcheData).getTotalDataWithPage(folderSwitcheData.getRelationId(), pageSize);
        }
        return mailList;
    }

    /**
     * 获取ListModel
     * @param folderSwitcheData
     * @return
     */
    private MailInfoListModel getListModel(  FolderSwitcher folderSwitcheData) {
        // Types 1 and 2 pick the star, sending or system list by relation id; type 3 picks the org
        // list; type 4 and any other type leave the result null.
        MailInfoListModel listModel = null;
        if (folderSwitcheData != null) {
            //get mail list data
            if (folderSwitcheData.getType() == 1 || folderSwitcheData.getType() == 2) {
                if (MailFolderManager.isStarFolderId(folderSwitcheData.getRelationId())) {
                    listModel = StarListModel.getInstance();
                } else if (MailFolderManager.isSendingFolderId(folderSwitcheData.getRelationId())) {
                    listModel = SendingListModel.getInstance();
                } else {
                    listModel = SystemListModel.getInstance();
                }
            } else if (folderSwitcheData.getType() == 3) {
                //organization
                listModel = OrgInfoListModel.getInstance();
            } else if (folderSwitcheData.getType() == 4) {
                //tag
            }
        }
        return listModel;
    }

    /**
     * 获取所有邮件内容
     *
     * @param mailUIdList
     * @return
     */
    public List<DBMailInfo> getMailList(List<String> mailUIdList) {
        List<DBMailInfo> mailDataList = new ArrayList<DBMailInfo>();
        if (mailUIdList != null && mailUIdList.size() > 0) {
            // A null or empty id list returns an empty list without touching the database.
            mailDataList = MailDatabaseManager.getInstance().getDBMailInfoModel().getList(mailUIdList);
        }
        return mailDataList;
    }

    /**
     * 获取邮件数量
     * @param folderSwitcheData
     * @return
     */
    public long getFolderMailCount(  FolderSwitcher folderSwitcheData) {
        long count = 0;
        if (folderSwitcheData != null) {
            String relationId = folderSwitcheData.getRelationId();
            count =  getListModel(folderSwitcheData).getCount(relationId);
        }
        return count;
    }

    public List<DBMailInfo> getUnreadList(  FolderSwitcher folderSwitcheData) {
        List<DBMailInfo> mailDataList = new ArrayList<>();
        MailInfoListModel listModel =  getListModel(folderSwitcheData);
        mailDataList = listModel.getUnreadList(folderSwitcheData.getRelationId());
        // Each unread mail is a row of its own, as search hits and a session's mails are.
        for (int i = 0; mailDataList != null && i < mailDataList.size(); i++) {
            mailDataList.get(i).setCount(1L);
        }
        return mailDataList;
    }

    /**
     * 获取会话内邮件信息
     * @param folderId
     * @param messageId
     * @param messageCount
     * @return
     */
    public List<DBMailInfo> getSessionMailListWithPage(String folderId, String messageId, long messageCount) {
        List<DBMailInfo> retMailList = new ArrayList<>();
        List<DBMailInfo> dbMailInfoDataList = MaildbModel .getInstance().getMailListForSession(messageId);
        List<DBMailInfo> otherMailList = new ArrayList<>();
        // When the session holds more mails than messageCount, mails in folderId come first,
        // other-folder mails are added only when their message ID is not already present, and the
        // whole list is sorted newest first. Otherwise the session is returned in the order the
        // database gives.
        if (dbMailInfoDataList != null && dbMailInfoDataList.size() > 0) {
            //多条兼容
            if (dbMailInfoDataList.size() > messageCount) {
                for (int i = 0; i < dbMailInfoDataList.size(); i++) {
                    DBMailInfo mailInfoData = dbMailInfoDataList.get(i);
                    // folderId must be non-null on this path.
                    if (folderId.equals(mailInfoData.getFolderId())) {
                        retMailList.add(mailInfoData);
                    } else {
                        otherMailList.add(mailInfoData);
                    }
                }
                if (otherMailList != null && otherMailList.size() > 0) {
                    //去除部分重复数据
                    for (DBMailInfo mailInfoData : otherMailList) {
                        boolean isHave = hasSameMessageID(retMailList, mailInfoData);
                        if (!isHave) retMailList.add(mailInfoData);
                    }
                }
                MailComparatorWithSendTime sendTimeComparator = new MailComparatorWithSendTime();
                Collections.sort(retMailList, sendTimeComparator);
            } else {
                retMailList.addAll(dbMailInfoDataList);
            }
        }
        return retMailList;
    }

    /**
     * 通过MessageId过滤重复内容
     * @param mailList
     * @param mailInfoData
     * @return
     */
    private boolean hasSameMessageID(List<DBMailInfo> mailList, DBMailInfo mailInfoData) {
        // An entry in mailList with an empty message ID counts as a match, so once one is present
        // no further mail is added.
        boolean isHave = false;
        if (mailList != null && mailList.size() > 0) {
            for (DBMailInfo targetData : mailList) {
                if (!TextUtils.isEmpty(targetData.getMessageID())) {
                    if (targetData.getMessageID().equals(mailInfoData.getMessageID())) {
                        isHave = true;
                        break;
                    }
                } else {
                    isHave = true;
                    break;
                }
            }
        }
        return isHave;
    }

    /**
     * 获取会话邮件数量
     * @param folderId
     * @param messageId
     * @return
     */
    public long getMailSessionCount(String folderId,String messageId) {
        return  MaildbModel .getInstance().getMailSessionCount(folderId,messageId);
    }

    /**
     * 获取未读邮件数
     *
     * @return
     */
    public long getUnreadMailCount(  FolderSwitcher folderSwitcheData) {
        long unreadNum = 0;
        // 0 for a null switcher or an empty relation id.
        if (folderSwitcheData != null && !TextUtils.isEmpty(folderSwitcheData.getRelationId())) {

            MailInfoListModel listModel =  getListModel(folderSwitcheData);
            unreadNum =  listModel.getUnreadCount(folderSwitcheData.getRelationId());
        }

        return unreadNum;
    }

    /**
     * 获取总未读邮件数
     *
     * @return
     */
    public long getUnreadTotalCount() {
        long unreadNum = MaildbModel .getInstance().getUnreadTotalCount();

        return unreadNum;
    }

    /**
     * 获取组织成员邮件
     * @param pageSize
     * @param fromAddress
     * @return
     */
    public List<DBMailInfo> getOutMailWithPage(int pageSize, String fromAddress) {
        List<DBMailInfo> dbMailInfoDataList = null;
        if (!TextUtils.isEmpty(fromAddress)) {
            dbMailInfoDataList = MaildbModel .getInstance().getOutMailWithPageLimit(fromAddress, pageSize);
        }
        return dbMailInfoDataList;
    }

    /**
     * Orders by send date descending, newest first; both send dates must be non-null.
     */
    public class MailComparatorWithSendTime implements Comparator {

        @Override
        public int compare(Object a, Object b) {
            int flag = 0;
            DBMailInfo mailInfoData1 = (DBMailInfo) a;
            DBMailInfo mailInfoData2 = (DBMailInfo) b;
            flag = mailInfoData2.getSendDate().compareTo(mailInfoData1.getSendDate());
            return flag;
        }
    }
}
