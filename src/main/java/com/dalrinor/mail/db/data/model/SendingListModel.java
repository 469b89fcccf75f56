/*
 * Reads mail lists from the local mail database, either one folder's mails page by page or the
 * mails waiting in the sending folder. The two paged methods build raw SQL that groups rows by ID
 * and adds aggregate columns (joined aliases, count, latest send date, flagged sum, unread count).
 * They order rows by that latest date and turn each cursor row into a bean through
 * DBMailInfoModel's toBean. getList() with no arguments uses the greenDAO query builder instead.
 * One lazily created instance is shared through getInstance.
 */
package com.dalrinor.mail.db.data.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.dao.DBMailInfoDao;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.MailFolderManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class SendingListModel extends MailInfoListModel {

    private static SendingListModel sendingListModel = null;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SendingListModel getInstance() {
        if (sendingListModel == null) {
            sendingListModel = new SendingListModel();
        }
        return sendingListModel;
    }

    @Override
    public List<DBMailInfo> getList(String folderId, long time, int page) {
        return null;
    }

    @Override
    public List<DBMailInfo> getTotalDataWithPage(String folderId, int page) {
        // Zero or negative page numbers are treated as page 1, so the limit below is never zero or
        // negative.
        if (page <= 0)
            page = 1;
        List<DBMailInfo> items = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        sql.append("select *,");
        sql.append(" group_concat(FROM_ALIAS) FROM_ALIAS_GROUP, ");
        sql.append(" count(UID) COUNT,");
        sql.append("MAX(SEND_DATE) MAX_DATE,");
        sql.append("sum(IS_FLAGGED) STAR_COUNT,");
        sql.append("count(UID)-sum(IS_SEEN) UNREAD_COUNT ");
        sql.append(" from DBMailInfo ");
        sql.append(" where  folder_id=?");
        sql.append(" group by DBMailInfo.ID");
        sql.append(" order by MAX_DATE desc");
        // Returns all pages up to the requested one together, 30 rows per page: page 3 gives limit
        // 90 offset 0.
        sql.append(" limit " + page * 30 + "  offset  0 ");
        // The folder id is bound as a query argument rather than joined into the SQL text.
        Cursor cursor = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(sql.toString(), new String[]{String.valueOf(folderId)});
        while (cursor.moveToNext()) {
            DBMailInfo item = DBMailInfoModel.getInstance().toBean(cursor);
            // Rows the bean conversion rejects, or whose id is null or empty, are dropped, so the
            // list can hold fewer rows than the limit.
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                items.add(item);
            }
        }
        // The cursor is closed only after every row has been read into the list.
        cursor.close();
        return items;
    }

    @Override
    public List<DBMailInfo> getDataWithPageLimit(String folderId, int page) {
        if (page <= 0)
            page = 1;
        List<DBMailInfo> items = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        sql.append("select *,");
        sql.append(" group_concat(FROM_ALIAS) FROM_ALIAS_GROUP, ");
        sql.append(" count(UID) COUNT,");
        sql.append("MAX(SEND_DATE) MAX_DATE,");
        sql.append("sum(IS_FLAGGED) STAR_COUNT,");
        sql.append("count(UID)-sum(IS_SEEN) UNREAD_COUNT ");
        sql.append(" from DBMailInfo ");
        sql.append(" where  folder_id=?");
        sql.append(" group by DBMailInfo.ID");
        sql.append(" order by MAX_DATE desc");
        // Unlike getTotalDataWithPage, this returns only the one requested page: page 3 gives
        // limit 30 offset 60.
        sql.append(" limit 30  offset  " + (page - 1) * 30);
        Cursor cursor = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(sql.toString(), new String[]{String.valueOf(folderId)});
        while (cursor.moveToNext()) {
            DBMailInfo item = DBMailInfoModel.getInstance().toBean(cursor);
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                items.add(item);
            }
        }
        cursor.close();
        return items;
    }

    @Override
    public List<DBMailInfo> getList(String folderId, int page) {
        return null;
    }

    @Override
    public List<DBMailInfo> getUnreadList(String folderId) {
        return null;
    }

    @Override
    public long getUnreadCount(String folderId) {
        return 0;
    }

    @Override
    public List<DBMailInfo> getUnfetch(String folderId, int page) {
        return null;
    }

    @Override
    public long getNextPageTime(String folderId, long sendDate, int page) {
        return 0;
    }

    public List<DBMailInfo> getList() {
        // Returns null, not an empty list, when no sending folder is found.
        DBMailFolder sendingFolder = MailFolderManager.getSendingFolder();
        if (sendingFolder != null) {
            DBMailInfoDao mInfoDao = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao();
            QueryBuilder<DBMailInfo> queryItemBuilder = mInfoDao.queryBuilder();
            queryItemBuilder.where(DBMailInfoDao.Properties.FolderId.eq(sendingFolder.getId()));
            // Keeps only rows whose IsFetch flag equals 1.
            queryItemBuilder.where(DBMailInfoDao.Properties.IsFetch.eq(1));
            // Sorts by send date ascending, so the oldest mail comes first.
            queryItemBuilder.orderAsc(DBMailInfoDao.Properties.SendDate);
            return queryItemBuilder.list();
        }
        return null;
    }

    @Override
    public long getCount(String folderId) {
        return 0;
    }
}
