/*
 * Stores and reads mail records in the local greenDAO database for the signed-in account. Outgoing
 * mails are written with their attachment rows linked by the mail id, and deleting one removes
 * those rows first. Messages listed by index rows are downloaded over one MReceive session,
 * grouped per folder, and written in one transaction. The other methods are read-only list, search
 * and count queries, some paged 30 rows at a time and some written as raw SQL through a Cursor.
 */
package com.dalrinor.mail2.kernel.model;

import app.log.Md5Util;

import android.database.Cursor;
import android.text.TextUtils;

import com.dalrinor.mail.util.MailTextUtils;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;
import com.dalrinor.mail.db.data.dao.DBMailAttachmentDao;
import com.dalrinor.mail.db.data.dao.DBMailInfoDao;
import com.dalrinor.mail.db.data.dao.DBOrgInfoMailDao;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail.db.data.model.DBMailInfoModel;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.listener.DBListenerAdapter;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail2.kernel.callback.MailListCallback;
import com.dalrinor.mail2.model.bean.DBAccount;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 本地操作
 */
public class MaildbModel {
    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static MaildbModel maildbModel;

    public static MaildbModel getInstance() {
        if (maildbModel == null) {
            maildbModel = new MaildbModel();
        }
        return maildbModel;
    }


    /**
     * Finds every attachment row whose RelationId equals this mail's id and deletes them in one
     * transaction; a mail with no attachments leaves the table untouched.
     */
    private void doCheckAndDeleteAttach(DBMailInfo mailInfo) {
        de.greenrobot.dao.query.QueryBuilder<DBMailAttachment> queryBuilderAttach = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailAttachmentDao().queryBuilder();
        queryBuilderAttach.where(DBMailAttachmentDao.Properties.RelationId.eq(mailInfo.getId()), new WhereCondition[0]);
        List<DBMailAttachment> attachments = queryBuilderAttach.list();
        if (attachments != null && attachments.size() > 0) {
            MailFacade.getDatabaseManager().getWritableDatabase().getDBMailAttachmentDao().deleteInTx(attachments);
        }
    }

    /**
     * Gives each attachment a new id, links it to the mail and its folder, then writes all of them
     * in one insert-or-replace transaction. The mail id must already be set, or the rows get the
     * wrong RelationId.
     */
    private void doCheckAndSaveAttach(DBMailInfo mailInfo) {
        if (mailInfo.getAttachments() != null && mailInfo.getAttachments().size() > 0) {
            List<DBMailAttachment> attachList = new ArrayList<>();
            for (int i = 0; i < mailInfo.getAttachments().size(); i++) {
                DBMailAttachment attach = mailInfo.getAttachments().get(i);

                // The product is computed before the string join, so the hashed text is the local
                // path followed by (index + 1) times the current millis; with time T, items 0 and
                // 1 hash path+T and path+2T, so two copies of one file saved in the same
                // millisecond still get different ids.
                attach.setId(Md5Util.md5(attach.getLocalPath() + (i + 1) * new Date().getTime()));
                attach.setRelationId(mailInfo.getId());
                attach.setFolderId(mailInfo.getFolderId());
                attachList.add(attach);
            }
            MailFacade.getDatabaseManager().getWritableDatabase().getDBMailAttachmentDao().insertOrReplaceInTx(attachList);
        }
    }

    /**
     * Attachments are removed before the mail row so no attachment is left pointing at a deleted
     * mail; a null mail does nothing.
     */
    public void doDeleteSendingMailData(DBMailInfo mailInfo) {

        if (mailInfo != null) {
            //检查关联的talbe
            doCheckAndDeleteAttach(mailInfo);

            //删除DBMailInfo
            MailFacade.getDatabaseManager().getWritableDatabase().getDBMailInfoDao().delete(mailInfo);
        }
    }

    /**
     * With isFetch 0 the mail is treated as a first local save and filled in from the signed-in
     * account and the sending folder; any other value keeps the mail's fields as given. Either way
     * it ends in an insert-or-replace, so saving again with the same id overwrites the earlier
     * row.
     */
    public DBMailInfo doSaveSendingMailData(DBMailInfo info, int isFetch) {


        //首次存储，缓存
        if (isFetch == 0) {
            DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
            DBMailFolder dbMailFolder = MailFolderManager.getSendingFolder();
            // If there is no signed-in account or no sending folder, none of these fields is set
            // and the mail is stored with only its isFetch value changed.
            if (account != null && dbMailFolder != null) {

                // The id is the MD5 of the current millis, so a later insert-or-replace with this
                // id replaces this row.
                info.setId(Md5Util.md5(new Date().getTime() + ""));
                info.setFromAlias(account.getUsername());
                info.setFromAddrs(account.getUsername());
                info.setFolderId(dbMailFolder.getId());
                info.setIsDeleted(0);
                // The summary is the content with HTML stripped, so list rows can show plain text.
                info.setSummary(MailTextUtils.stripHtml(info.getContent()));
                info.setSendDate(new Date().getTime());

                //存在附件
                if (info.getAttachments() != null && info.getAttachments().size() > 0) {
                    info.setHasAttach(1);
                } else {
                    info.setHasAttach(0);
                }
                //有就更新
                doCheckAndSaveAttach(info);
            }
        }

        //存储缓存备案
        info.setIsFetch(isFetch);
        //插入
        MailFacade.getDatabaseManager().getWritableDatabase().getDBMailInfoDao().insertOrReplaceInTx(info);

        return info;
    }

    /**
     * Downloads the messages named by the index rows and stores them marked as fetched. An empty
     * list reports success at once. Any exception is printed and neither callback method is
     * called.
     */
    public void fetchMessagesByIndex(List<DBMailIndex> listUnfetched, final MailListCallback callback) {
        try {
            if (listUnfetched.size() <= 0) {
                callback.onSuccess();
                return;
            }
            //根据category来拉取邮件信息
            HashMap<String/*FolderID*/, List<Long>/*UID*/> mHashMap = new HashMap<String, List<Long>>();
            // Builds folder id to UID list, so each folder is asked once; indexes (F1,5), (F1,7),
            // (F2,3) give F1 to [5,7] and F2 to [3].
            for (DBMailIndex index : listUnfetched) {
                if (mHashMap.containsKey(index.getFolderId())) {
                    List<Long> uids = mHashMap.get(index.getFolderId());
                    uids.add(index.getUid());
                    mHashMap.put(index.getFolderId(), uids);
                } else {
                    List<Long> uids = new ArrayList<>();
                    uids.add(index.getUid());
                    mHashMap.put(index.getFolderId(), uids);
                }
            }

            DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
            MReceive receive = new MReceive(account);

            List<DBMailInfo> infos = new ArrayList<>();

            for (String folderId : mHashMap.keySet()) {

                // The server is queried by the folder's display name, while the local rows keep
                // the folder id.
                DBMailFolder folder = DBMailFolderModel.getInstance().getInfo(folderId);
                List<DBMailInfo> tmp = receive.getMessagesByUID(folder.getDisplayName(), mHashMap.get(folderId));
                for (DBMailInfo info : tmp) {
                    // Stored rows carry the local folder id and isFetch 1, so they count as
                    // downloaded.
                    info.setFolderId(folderId);
                    info.setIsFetch(1);
                }
                infos.addAll(tmp);
            }

            //关闭收件
            receive.close();

            // If the server returned nothing, success is reported and nothing is written.
            if (infos.size() <= 0) {
                callback.onSuccess();
                return;
            }

            // Every message is written in one transaction; the listener turns the database outcome
            // into the caller's onSuccess or onFail.
            MailFacade.getDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(infos, new DBListenerAdapter() {
                @Override
                public void onFail() {
                    callback.onFail("");
                }

                @Override
                public void onSuccess(Object obj) {
                    callback.onSuccess();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从某目录下（已读，未读）邮件
     */
    public List<DBMailInfo> getMailList(String folderId, int isSeen) {

        // An empty folder id leaves out the folder filter, so matching mails from every folder are
        // returned. Newest send date comes first, with the higher UID first on equal dates.
        List<DBMailInfo> mail = new ArrayList<>();
        QueryBuilder<DBMailInfo> qb = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        if (!TextUtils.isEmpty(folderId)) {
            qb.where(DBMailInfoDao.Properties.FolderId.eq(folderId), new WhereCondition[0]);
        }
        qb.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        qb.where(DBMailInfoDao.Properties.IsSeen.eq(isSeen), new WhereCondition[0]);
        qb.orderDesc(DBMailInfoDao.Properties.SendDate);
        qb.orderDesc(DBMailInfoDao.Properties.Uid);
        mail = qb.build().list();
        return mail;
    }

    /**
     * An empty keyword returns an empty list without querying. The keyword becomes a substring
     * LIKE on sender alias, sender address or subject, and greenDAO ANDs that OR group with the
     * other conditions. A page of 0 or less returns every match; page 2 gives offset 30, limit 30.
     */
    public List<DBMailInfo> getMailListByKeyword(String folderId, String keyword, int sort, int page) {

        List<DBMailInfo> mail = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            de.greenrobot.dao.query.QueryBuilder<DBMailInfo> qb = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao().queryBuilder();
            qb.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
            String search = "%" + keyword + "%";
            qb.whereOr(DBMailInfoDao.Properties.FromAlias.like(search), DBMailInfoDao.Properties.FromAddrs.like(search), DBMailInfoDao.Properties.Subject.like(search));
            qb.orderDesc(DBMailInfoDao.Properties.SendDate);
            if (page > 0) {
                qb.offset((page - 1) * 30);
                qb.limit(30);
            }
            // The folder condition is added after paging, which makes no difference because the
            // query is built only at list().
            if (!TextUtils.isEmpty(folderId)) {
                qb.where(DBMailInfoDao.Properties.FolderId.eq(folderId), new WhereCondition[0]);
            }
            mail = qb.build().list();
        }
        return mail;
    }

    /**
     * Returns every live mail of one session outside the trash, drafts and sending folders, newest
     * first.
     */
    public List<DBMailInfo> getMailListForSession(String sessionId) {
        //未分页
        DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
        DBMailFolder draftFolder = MailFolderManager.getDraftsFolder();
        DBMailFolder sendingFolder = MailFolderManager.getSendingFolder();
        String trashFolderId = trashFolder == null ? "" : trashFolder.getId();
        String draftFolderId = draftFolder == null ? "" : draftFolder.getId();
        String sendingFolderId = sendingFolder == null ? "" : sendingFolder.getId();
        List<DBMailInfo> mail = new ArrayList<>();
        QueryBuilder<DBMailInfo> qb = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        qb.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        qb.where(DBMailInfoDao.Properties.SessionId.eq(sessionId), new WhereCondition[0]);
        qb.where(DBMailInfoDao.Properties.FolderId.notEq(trashFolderId), new WhereCondition[0]);
        qb.where(DBMailInfoDao.Properties.FolderId.notEq(draftFolderId), new WhereCondition[0]);
        qb.where(DBMailInfoDao.Properties.FolderId.notEq(sendingFolderId), new WhereCondition[0]);
        qb.orderDesc(DBMailInfoDao.Properties.SendDate);
        mail = qb.build().list();
        // Each mail of a session is a row of its own, as search hits are.
        for (DBMailInfo info : mail) {
            info.setCount(1L);
        }
        return mail;
    }

    public List<DBMailInfo> getMailListForUnread(String folderId, int page) {
        // A page of 0 or less is read as page 1; page 3 gives offset 60, limit 30.
        int finalPage = 0;
        if (page <= 0) {
            finalPage = 1;
        } else {
            finalPage = page;
        }
        List<DBMailInfo> mail = new ArrayList<>();
        QueryBuilder<DBMailInfo> qb = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        qb.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        qb.where(DBMailInfoDao.Properties.IsSeen.eq(0), new WhereCondition[0]);
        qb.orderDesc(DBMailInfoDao.Properties.SendDate);
        qb.offset((finalPage - 1) * 30);
        qb.limit(30);
        if (!TextUtils.isEmpty(folderId)) {
            qb.where(DBMailInfoDao.Properties.FolderId.eq(folderId), new WhereCondition[0]);
        }
        mail = qb.build().list();

        return mail;
    }


    /**
     * Returns the first org-info row whose Email equals the given address, or null when there is
     * none.
     */
    public DBOrgInfoMail getMailOrgInfo(String mail) {
        List<DBOrgInfoMail> listAll = MailDatabaseManager.getInstance().getReadableDatabase().getDBOrgInfoMailDao().queryBuilder().build().list();

        QueryBuilder<DBOrgInfoMail> qb = MailDatabaseManager.getInstance().getReadableDatabase().getDBOrgInfoMailDao().queryBuilder();
        qb.where(DBOrgInfoMailDao.Properties.Email.eq(mail), new WhereCondition[0]);
        List<DBOrgInfoMail> orgInfoes = qb.build().list();

        if (orgInfoes != null && orgInfoes.size() > 0) {
            return orgInfoes.get(0);
        }
        return null;
    }

    /**
     * Counts live mails of one session in one folder by COUNT rather than loading the rows.
     */
    public long getMailSessionCount(String folderId, String sessionId) {
        de.greenrobot.dao.query.QueryBuilder<DBMailInfo> qb = MailDatabaseManager
                .getInstance().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        qb.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        qb.where(DBMailInfoDao.Properties.FolderId.eq(folderId), new WhereCondition[0]);
        qb.where(DBMailInfoDao.Properties.SessionId.eq(sessionId), new WhereCondition[0]);
        return qb.count();
    }

    /**
     * Lists a page of live mails whose sender address equals currentMail, leaving out trash,
     * drafts and sending folders. Each row carries extra aggregate columns that
     * DBMailInfoModel.toBean reads from the cursor.
     */
    public List<DBMailInfo> getOutMailWithPageLimit(String currentMail, int page) {
        int finalPage = 0;
        if (page <= 0) {
            finalPage = 1;
        } else {
            finalPage = page;
        }
        List<DBMailInfo> list = new ArrayList<DBMailInfo>();
        //未分页
        //垃圾箱，草稿稿，发件中不显示。
        DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
        DBMailFolder draftFolder = MailFolderManager.getDraftsFolder();
        DBMailFolder sendingFolder = MailFolderManager.getSendingFolder();
        String trashFolderId = trashFolder == null ? "" : trashFolder.getId();
        String draftFolderId = draftFolder == null ? "" : draftFolder.getId();
        String sendingFolderId = sendingFolder == null ? "" : sendingFolder.getId();

        // The four placeholders are bound in order: trash, drafts and sending folder ids, then the
        // sender address.
        StringBuffer SQL_GET_FROM_GROUP = new StringBuffer()
                .append("select *, group_concat(FROM_ALIAS) FROM_ALIAS_GROUP,")
                .append("  count(UID) COUNT,MAX(SEND_DATE) MAX_DATE,sum(IS_FLAGGED) STAR_COUNT,count(UID)-sum(IS_SEEN) UNREAD_COUNT ")
                .append("  from DBMailInfo ").append("  where IS_DELETED=0  ")
                .append("  and folder_id<>? and folder_id<>? and folder_id<>? ")
                .append("  and ( FROM_ADDRS=? ");
        DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        // Each page holds 30 groups. Page 3 gives limit 30 offset 60.
        SQL_GET_FROM_GROUP.append(" ) ").append("  group by DBMailInfo.ID ").append(" order by MAX_DATE desc limit 30  offset  " + ((finalPage - 1) * 30));
        // 参数绑定，避免拼接SQL
        String[] args = new String[]{String.valueOf(trashFolderId), String.valueOf(draftFolderId),
                String.valueOf(sendingFolderId), String.valueOf(currentMail)};
        // Each cursor row becomes one bean; the cursor is closed after the last row.
        Cursor cursor = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(SQL_GET_FROM_GROUP.toString(), args);
        while (cursor.moveToNext()) {
            list.add(DBMailInfoModel.getInstance().toBean(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Counts unseen, live mails in folders with GROUP_ID 1 or in a GROUP_ID 0 folder named INBOX.
     */
    public long getUnreadTotalCount() {
        StringBuilder sb = new StringBuilder();
        // With a left join, a mail whose folder row is missing has null folder columns, so the
        // WHERE test drops it.
        sb.append("select count(*) unReadNum from DBMailInfo m left join DBMailFolder f on m.FOLDER_ID = f.ID \n")
                .append("WHERE (F.GROUP_ID = 1 OR (F.GROUP_ID = 0 AND DISPLAY_NAME = 'INBOX')) AND M.IS_SEEN = 0 AND M.IS_DELETED = 0 ");
        Cursor cursor = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(sb.toString(), null);
        // COUNT(*) with no GROUP BY always yields exactly one row, so reading the first row
        // without a check is enough.
        cursor.moveToFirst();
        long x = cursor.getLong(0);
        cursor.close();
        return x;
    }
}
