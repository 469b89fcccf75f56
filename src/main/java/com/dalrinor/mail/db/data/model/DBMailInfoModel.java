/*
 * Reads, searches and writes mail rows through the greenDAO mail-info DAO, mostly as synchronous
 * queries on the readable database. Rows are keyed by an MD5 of folder id and UID, so writing the
 * same message again replaces its row instead of adding one. Each row also gets a session id, an
 * MD5 of its cleaned subject, which groups a thread. Deletion only sets IsDeleted, so most list
 * queries filter on IsDeleted = 0. The two SQL builders and toBean belong together: the aggregate
 * columns they produce are what toBean reads back into counts and the flagged and seen states.
 */
package com.dalrinor.mail.db.data.model;

import app.log.AppUtils2;
import app.log.Md5Util;

import android.database.Cursor;
import android.text.TextUtils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.util.MailTextUtils;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;
import com.dalrinor.mail.db.data.dao.DBMailInfoDao;
import com.dalrinor.mail.db.data.dao.DBOrgInfoMailDao;
import com.dalrinor.mail.db.index.model.DBMailIndexModel;
import com.dalrinor.mail.listener.DBListenerAdapter;
import com.dalrinor.mail.manager.MailFacade;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件列表
 */
public class DBMailInfoModel extends DBModel {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static DBMailInfoModel dbMailInfoModel;


    /**
     * Counts every row in the folder, deleted rows included, because it filters only on FolderId.
     */
    public static Long getCount(String folderId) {
        QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folderId), new WhereCondition[0]);
        return builder.buildCount().count();
    }

    public static DBMailInfoModel getInstance() {
        if (dbMailInfoModel == null) {
            dbMailInfoModel = new DBMailInfoModel();
        }
        return dbMailInfoModel;
    }

    /**
     * Messages whose subjects clean to the same text get the same hash, and getList(sessionId,
     * folderId) later uses that hash to gather a thread.
     */
    private String setSessionId(String subject) {
        return Md5Util.md5(MailTextUtils.cleanSubject(subject));
    }

    /**
     * The search runs as a task handed to the database manager, and its result comes back only
     * through the listener.
     */
    public void getAll(final String content, final int position, final DMListener<List<DBMailInfo>> listener) {
        MailFacade.getDatabaseManager().submit(new Runnable() {
            @Override
            public void run() {
                // A null search text ends the task without calling the listener, so a caller
                // waiting on onFinish gets no result.
                if (content == null) {
                    return;
                }
                QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
                // Wrapping the text in % makes LIKE a substring match; for example "abc" matches a
                // subject "Re: abc report".
                String search = "%" + content + "%";
                // Position 0 searches sender alias, sender address and subject, 1 searches the To
                // field, and 2 searches the subject only; any other position adds no condition, so
                // every row is returned.
                switch (position) {
                    case 0:
                        builder.whereOr(DBMailInfoDao.Properties.FromAlias.like(search), DBMailInfoDao.Properties.FromAddrs.like(search), DBMailInfoDao.Properties.Subject.like(search));
                        break;
                    case 1:
                        builder.where(DBMailInfoDao.Properties.To.like(search), new WhereCondition[0]);
                        break;
                    case 2:
                        builder.where(DBMailInfoDao.Properties.Subject.like(search), new WhereCondition[0]);
                        break;
                }
                builder.orderDesc(DBMailInfoDao.Properties.SendDate);
                List<DBMailInfo> list = builder.list();
                // Each search hit is shown as a single message, so its count is set to 1, as
                // opposed to the per-thread counts that come from the grouped SQL.
                for (DBMailInfo info : list) {
                    info.setCount(Long.parseLong("1"));
                }
                listener.onFinish(list);
            }
        });
    }

    /**
     * The key is rebuilt exactly as on insert, so this is a primary-key load; for example folder
     * "F1" and UID 42 load the row keyed md5("F1-42").
     */
    public DBMailInfo getInfo(String folderId, Long uid) {
        String id = setId(folderId, uid);

        return getInfo(id);
    }

    /**
     * Returns the non-deleted message in the named folder with the smallest UID above the given
     * one, or null if the folder, the starting message or such a message is missing.
     */
    public DBMailInfo getLast(String folderName, long uid) {
        DBMailFolder folder = DBMailFolderModel.getInstance().getInfoByName(folderName);
        if (folder == null) {
            return null;
        }
        // The given UID must itself exist in the folder, otherwise no neighbour is searched for.
        DBMailInfo info = getInfo(folder.getId(), uid);
        if (info == null) {
            return null;
        }
        QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folder.getId()), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.Uid.gt(uid), new WhereCondition[0]);
        builder.orderAsc(DBMailInfoDao.Properties.Uid);
        List<DBMailInfo> list = builder.build().list();
        // Rows are sorted by ascending UID, so the first row is the closest higher UID.
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 获取邮件信息列表
     */
    public List<DBMailInfo> getList(String folderId, List<Long> uids) {
        QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        // An empty UID list yields no rows.
        builder.where(DBMailInfoDao.Properties.Uid.in(uids), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folderId), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        // Newest send date comes first, and UID breaks ties between messages with the same date.
        builder.orderDesc(DBMailInfoDao.Properties.SendDate);
        builder.orderDesc(DBMailInfoDao.Properties.Uid);
        return builder.build().list();
    }

    /**
     * Returns the highest UID stored for the folder, deleted rows included, or 0 when the folder
     * has no rows.
     */
    public long getMaxUid(String folderId) {
        long max = 0;
        QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folderId), new WhereCondition[0]);
        builder.orderDesc(DBMailInfoDao.Properties.Uid);
        builder.limit(1);
        List<DBMailInfo> list = builder.build().list();
        if (list.size() > 0) {
            max = list.get(0).getUid().longValue();
        }
        return max;
    }

    /**
     * Mirrors getLast in the other direction: it returns the non-deleted message with the largest
     * UID below the given one.
     */
    public DBMailInfo getNext(String folderName, long uid) {
        DBMailFolder folder = DBMailFolderModel.getInstance().getInfoByName(folderName);
        if (folder == null || folderName == null) {
            return null;
        }
        DBMailInfo info = getInfo(folder.getId(), uid);
        if (info == null) {
            return null;
        }
        QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folder.getId()), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.Uid.lt(uid), new WhereCondition[0]);
        builder.orderDesc(DBMailInfoDao.Properties.Uid);
        builder.limit(1);
        List<DBMailInfo> list = builder.build().list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Builds an unread, non-deleted list for one session, limited to UIDs that have an unseen
     * org-info-mail row for the given org.
     */
    public List<DBMailInfo> getOrgInfoMailBySessionId(String orgId, String sessionId) {
        List<DBMailInfo> newArrayList = new ArrayList<>();
        QueryBuilder<DBOrgInfoMail> builder=MailFacade.getDatabaseManager().
                getReadableDatabase().getDBOrgInfoMailDao().queryBuilder();
        builder.where(DBOrgInfoMailDao.Properties.IsSeen.eq(0), new WhereCondition[0]);
        // A null org id matches org-info-mail rows whose OrgId is null, because equality with null
        // would match nothing.
        if(orgId==null){
            builder.where(DBOrgInfoMailDao.Properties.OrgId.isNull(), new WhereCondition[0]);
        }else{
            builder.where(DBOrgInfoMailDao.Properties.OrgId.eq((Object) orgId), new WhereCondition[0]);
        }
        List<DBOrgInfoMail> list=builder.build().list();
        List<Long> uids=new ArrayList<>();
        for(DBOrgInfoMail orgInfoMail:list){
            uids.add(orgInfoMail.getUid());
        }


        QueryBuilder<DBMailInfo> dbMailInfoBuilder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        dbMailInfoBuilder.where(DBMailInfoDao.Properties.SessionId.eq((Object) sessionId), new WhereCondition[0]);
        dbMailInfoBuilder.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        dbMailInfoBuilder.where(DBMailInfoDao.Properties.IsDraff.eq(0), new WhereCondition[0]);
        // UIDs are matched without a folder condition, so a UID taken from the org rows can match
        // that UID in any folder.
        dbMailInfoBuilder.where(DBMailInfoDao.Properties.Uid.in(uids), new WhereCondition[0]);
        // Rows whose body has not been stored (Content null) are left out.
        dbMailInfoBuilder.where(DBMailInfoDao.Properties.Content.isNotNull(), new WhereCondition[0]);
        dbMailInfoBuilder.where(DBMailInfoDao.Properties.IsSeen.eq(0), new WhereCondition[0]);
        dbMailInfoBuilder.orderDesc(DBMailInfoDao.Properties.SendDate);
        newArrayList = dbMailInfoBuilder.build().list();
        return newArrayList;
    }

    /**
     * Returns flagged, non-deleted messages of the folder in no set order.
     */
    public List<DBMailInfo> getStar(String folderId) {
        QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folderId), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.IsFlagged.eq(1), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        return builder.build().list();
    }

    /**
     * Returns up to 30 rows of the folder still marked IsFetch = 0, highest UID first; deleted
     * rows are not excluded.
     */
    public List<DBMailInfo> getUnFetchList(String folderId) {
        QueryBuilder<DBMailInfo> builder = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.IsFetch.eq(0), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folderId), new WhereCondition[0]);
        builder.orderDesc(DBMailInfoDao.Properties.Uid);
        builder.offset(0);
        builder.limit(30);
        return builder.build().list();
    }

    /**
     * Pages backwards through rows not yet fetched: passing the lowest UID of the previous page
     * returns the next 30 below it.
     */
    public List<DBMailInfo> getUnFetchListAfterUID(String folderId, long uid) {
        QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folderId), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.Uid.lt(uid), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.IsFetch.eq(0), new WhereCondition[0]);
        builder.offset(0);
        builder.limit(30);
        builder.orderDesc(DBMailInfoDao.Properties.Uid);
        return builder.build().list();
    }

    public List<DBMailInfo> getUnRead(String folderId) {
        QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folderId), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.IsSeen.eq(0), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        return builder.build().list();
    }

    /**
     * Same filters as getUnRead, but counted in the database instead of loaded.
     */
    public long getUnReadCount(String folderId) {
        QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folderId), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.IsSeen.eq(0), new WhereCondition[0]);

        return builder.count();
    }

    /**
     * Unread total over all folders; IsDeleted keeps soft-deleted mail out of the badge.
     */
    public long getUnreadTotal() {
        QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.IsSeen.eq(0), new WhereCondition[0]);//false 表示未读
        builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        return builder.count();
    }

    /**
     * A null list throws here, and an empty list returns without calling the listener.
     */
    public void insertOrReplaceTx(final List<DBMailInfo> list, final DBListenerAdapter listener) {
        if (list.size() <= 0) {
            return;
        }
        // Id and session id are filled in on the caller's thread before the write, which changes
        // the passed beans themselves.
        for (DBMailInfo info : list) {
            info.setId(setId(info.getFolderId(), info.getUid()));
            info.setSessionId(setSessionId(info.getSubject()));
        }
        // DBMailIndexModel.setIsFetch receives the list only after every bean has its id set.
        DBMailIndexModel.setIsFetch(list);
        MailFacade.getDatabaseManager().submit(new Runnable() {
            @Override
            public void run() {
                // All rows are written in one transaction inside the submitted task, and onSuccess
                // runs after the write returns.
                MailFacade.getDatabaseManager().getWritableDatabase().getDBMailInfoDao().insertOrReplaceInTx(list);
                listener.onSuccess(list);
            }
        });
    }

    /**
     * Unlike insertOrReplaceTx, this sets only the id, keeps each bean's existing session id,
     * skips DBMailIndexModel, and calls the listener even for an empty list.
     */
    public void insertOrReplaceTxWithoutRelation(final List<DBMailInfo> list, final DBListenerAdapter listener) {
        for (DBMailInfo info : list) {
            info.setId(setId(info.getFolderId(), info.getUid()));
        }
        MailDatabaseManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                MailDatabaseManager.getInstance().getWritableDatabase().getDBMailInfoDao().insertOrReplaceInTx(list);
                listener.onSuccess(list);
            }
        });
    }

    /**
     * Deletion is soft: matching rows are loaded, flagged IsDeleted = 1 and written back through
     * insertOrReplaceTx.
     */
    public void setDeletes(String folderId, List<Long> uids, DBListenerAdapter listener) {
        QueryBuilder<DBMailInfo> infoQueryBuilder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        infoQueryBuilder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folderId), new WhereCondition[0]);
        infoQueryBuilder.where(DBMailInfoDao.Properties.Uid.in(uids), new WhereCondition[0]);
        List<DBMailInfo> list = infoQueryBuilder.build().list();
        for (DBMailInfo info : list) {
            info.setIsDeleted(1);
        }
        // When no rows match, insertOrReplaceTx returns early and the listener is never called.
        insertOrReplaceTx(list, listener);
    }

    /**
     * Hashing "folderId-uid" gives a fixed-length key that stays the same for each message on
     * every sync.
     */
    public String setId(String folderId, Long uid) {
        return Md5Util.md5(folderId + "-" + uid);
    }

    /**
     * The device id plus the current millisecond time is hashed and placed in angle brackets,
     * which gives the shape of a mail Message-ID header.
     */
    public String setMessageId() {
        Long stamp = System.currentTimeMillis();
        String key = AppUtils2.getDeviceId2(DalrinorApplication.getInstance().getApplicationContext()) + (stamp);
        String str = "<" + Md5Util.md5(key) + "@mail.example>";
        return str;
    }

    /**
     * Maps one row of a getSQLByGroup or getSQLByID query into a bean, including the aggregate
     * columns those queries add.
     */
    public DBMailInfo toBean(Cursor cursor) {
        DBMailInfo info = null;
        // The bean is created before any column is read, so after an exception the partly filled
        // bean is returned rather than null.
        try {
            info = new DBMailInfo();
            cursor.getExtras();
            info.setId(cursor.getString(cursor.getColumnIndex("ID")));
            info.setFolderId(cursor.getString(cursor.getColumnIndex("FOLDER_ID")));
            info.setSessionId(cursor.getString(cursor.getColumnIndex("SESSION_ID")));
            info.setHasAttach(cursor.getInt(cursor.getColumnIndex("HAS_ATTACH")));
            info.setTo(cursor.getString(cursor.getColumnIndex("TO")));
            info.setBcc(cursor.getString(cursor.getColumnIndex("BCC")));
            info.setCc(cursor.getString(cursor.getColumnIndex("CC")));
            info.setType(cursor.getInt(cursor.getColumnIndex("TYPE")));
            info.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
            info.setFromAddrs(cursor.getString(cursor.getColumnIndex("FROM_ADDRS")));
            info.setFromAlias(cursor.getString(cursor.getColumnIndex("FROM_ALIAS")));
            info.setIsAnswered(cursor.getInt(cursor.getColumnIndex("IS_ANSWERED")));
            info.setIsDeleted(cursor.getInt(cursor.getColumnIndex("IS_DELETED")));
            info.setIsDraff(cursor.getInt(cursor.getColumnIndex("IS_DRAFF")));
            info.setIsFlagged(cursor.getInt(cursor.getColumnIndex("IS_FLAGGED")));
            info.setIsRecent(cursor.getInt(cursor.getColumnIndex("IS_RECENT")));
            info.setIsSeen(cursor.getInt(cursor.getColumnIndex("IS_SEEN")));
            info.setMessageID(cursor.getString(cursor.getColumnIndex("MESSAGE_ID")));
            info.setSendDate(cursor.getLong(cursor.getColumnIndex("SEND_DATE")));
            info.setRecvDate(cursor.getLong(cursor.getColumnIndex("RECV_DATE")));
            info.setSubject(cursor.getString(cursor.getColumnIndex("SUBJECT")));
            info.setSummary(cursor.getString(cursor.getColumnIndex("SUMMARY")));
            info.setUid(cursor.getLong(cursor.getColumnIndex("UID")));
            // COUNT, STAR_COUNT and UNREAD_COUNT are the aliases computed in the grouped SQL.
            info.setCount(cursor.getLong(cursor.getColumnIndex("COUNT")));

            info.setUnReadCount(cursor.getLong(cursor.getColumnIndex("UNREAD_COUNT")));
            info.setStarCount(cursor.getLong(cursor.getColumnIndex("STAR_COUNT")));
            info.setFromAliasGroup(cursor.getString(cursor.getColumnIndex("FROM_ALIAS_GROUP")));

            // The stored flag of a single row is overwritten by the group aggregate: the group
            // shows as flagged when any of its messages is flagged.
            if (info.getStarCount() > 0) {
                info.setIsFlagged(1);
            } else {
                info.setIsFlagged(0);
            }
            // For example, a thread of 3 messages with 2 seen gives UNREAD_COUNT 1, so the row is
            // shown unread (IsSeen 0).
            if (info.getUnReadCount() > 0) {
                info.setIsSeen(0);
            } else {
                info.setIsSeen(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public String getTablename() {
        // DBModel uses this name as the last folder of the cache path.
        return "DBMailInfo";
    }


    public DBMailInfo getInfo(String id) {
        if (id == null) {
            return null;
        }
        DBMailInfo info = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().load(id);
        return info;
    }

    /**
     * A null or empty session id or folder id returns an empty list without running a query.
     */
    public List<DBMailInfo> getList(String sessionId, String folderId) {
        List<DBMailInfo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(folderId)) {
            QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
            builder.where(DBMailInfoDao.Properties.SessionId.eq((Object) sessionId), new WhereCondition[0]);
            builder.where(DBMailInfoDao.Properties.FolderId.eq((Object) folderId), new WhereCondition[0]);
            builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
            builder.orderDesc(DBMailInfoDao.Properties.SendDate);
            builder.orderDesc(DBMailInfoDao.Properties.Uid);
            list = builder.build().list();
        }
        return list;
    }

    public List<DBMailInfo> getList(List<String> ids) {
        QueryBuilder<DBMailInfo> builder = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.Id.in(ids), new WhereCondition[0]);
        builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0), new WhereCondition[0]);
        builder.orderDesc(DBMailInfoDao.Properties.SendDate);
        builder.orderDesc(DBMailInfoDao.Properties.Uid);
        return builder.build().list();
    }

    /**
     * One row per folder and session among non-deleted mail; for example 4 messages with 3 seen
     * give COUNT 4 and UNREAD_COUNT 1, if the flags hold only 0 or 1. In SQLite the bare columns
     * from * come from the row holding MAX(SEND_DATE).
     */
    public String getSQLByGroup() {
        return "select *,count(UID) COUNT,MAX(SEND_DATE) MAX_DATE,sum(IS_FLAGGED) STAR_COUNT,count(UID)-sum(IS_SEEN) UNREAD_COUNT from DBMailInfo where IS_DELETED=0 group by FOLDER_ID,SESSION_ID";
    }

    /**
     * ID is the primary key, so each group holds one row: COUNT is 1, STAR_COUNT equals IS_FLAGGED
     * and UNREAD_COUNT is 1 minus IS_SEEN; only rows with IS_FETCH = 1 are included.
     */
    public String getSQLByID() {
        return "select *,count(UID) COUNT,MAX(SEND_DATE) MAX_DATE,sum(IS_FLAGGED) STAR_COUNT,count(UID)-sum(IS_SEEN) UNREAD_COUNT from DBMailInfo where IS_FETCH=1 and IS_DELETED=0 group by ID";
    }
}
