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

/**
 * Starred messages from every folder. The SQL methods ignore folderId and instead exclude the
 * trash, sent and drafts folders.
 */
public class StarListModel extends MailInfoListModel {

    private static StarListModel starListModel = null;


    /**
     * Creates one shared instance on the first call and returns it on later calls.
     */
    public static StarListModel getInstance() {
        if (starListModel == null) {
            starListModel = new StarListModel();
        }
        return starListModel;
    }

    @Override
    public List<DBMailInfo> getList(String folderId, long time, int page) {
        // If there is no trash folder, the id stays empty and is still passed to the folder
        // condition.
        String trashFolderId = "";
        {
            DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
            if (trashFolder != null) {
                trashFolderId = trashFolder.getId();
            }
        }

        DBMailInfoDao mInfoDao = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao();
        QueryBuilder<DBMailInfo> queryItemBuilder = mInfoDao.queryBuilder();
        queryItemBuilder.where(DBMailInfoDao.Properties.IsFetch.eq(1));
        queryItemBuilder.where(DBMailInfoDao.Properties.IsFlagged.eq(1));
        queryItemBuilder.where(DBMailInfoDao.Properties.IsDeleted.eq(0));
        queryItemBuilder.where(DBMailInfoDao.Properties.FolderId.notEq(trashFolderId));

        queryItemBuilder.where(DBMailInfoDao.Properties.SendDate.ge(time));
        queryItemBuilder.orderDesc(DBMailInfoDao.Properties.SendDate);
        queryItemBuilder.orderDesc(DBMailInfoDao.Properties.Uid);
        // Page 2 adds an IsSeen condition on top of the others.
        if (page == 2) {
            queryItemBuilder.where(DBMailInfoDao.Properties.IsSeen.eq(0));
        }


        return queryItemBuilder.list();
    }

    @Override
    public long getNextPageTime(String folderId, long time, int page) {
        String trashFolderId = "";
        {
            DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
            if (trashFolder != null) {
                trashFolderId = trashFolder.getId();
            }
        }

        DBMailInfoDao mInfoDao = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao();
        QueryBuilder<DBMailInfo> queryItemBuilder = mInfoDao.queryBuilder();
        queryItemBuilder.where(DBMailInfoDao.Properties.IsFlagged.eq(1));
        queryItemBuilder.where(DBMailInfoDao.Properties.FolderId.notEq(trashFolderId));

        queryItemBuilder.where(DBMailInfoDao.Properties.SendDate.lt(time));
        queryItemBuilder.orderDesc(DBMailInfoDao.Properties.SendDate);
        queryItemBuilder.orderDesc(DBMailInfoDao.Properties.Uid);

        queryItemBuilder.limit(30);
        if (page == 2) {
            queryItemBuilder.where(DBMailInfoDao.Properties.IsSeen.eq(0));
        }


        List<DBMailInfo> tmpList = queryItemBuilder.list();
        if (tmpList.size() > 0) {
            return tmpList.get(tmpList.size() - 1).getSendDate();
        } else {
            return time;
        }
    }

    @Override
    public List<DBMailInfo> getTotalDataWithPage(String folderId, int page) {

        // Page numbers below 1 are treated as page 1.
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
        // Only undeleted rows with IS_FLAGGED=1 are counted, and folderId takes no part in the
        // query.
        sql.append(" where IS_DELETED=0 and IS_FLAGGED=1  ");
        String trashFolderId = "";
        {
            DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
            if (trashFolder != null) {
                trashFolderId = trashFolder.getId();
            }
        }
        // The three placeholders are bound in the order trash, sent, drafts. The appended
        // conditions and the args array must keep that same order.
        sql.append(" and folder_id<>?");
        String sentFolderId = "";
        {
            DBMailFolder sentFolder = MailFolderManager.getSentFolder();
            if (sentFolder != null) {
                sentFolderId = sentFolder.getId();
            }
        }
        sql.append(" and folder_id<>?");
        String draftFolderId = "";
        {
            DBMailFolder draftFolder = MailFolderManager.getDraftsFolder();
            if (draftFolder != null) {
                draftFolderId = draftFolder.getId();
            }
        }
        sql.append(" and folder_id<>?");
        sql.append(" group by DBMailInfo.ID");
        sql.append(" order by MAX_DATE desc");
        // The offset is always 0 and the limit grows with the page, so page 2 returns up to the
        // first 60 groups.
        sql.append(" limit " + page * 30 + "  offset  0 ");
        // A folder that does not exist leaves its id empty, and that empty id is still bound.
        String[] args = new String[]{String.valueOf(trashFolderId), String.valueOf(sentFolderId), String.valueOf(draftFolderId)};
        Cursor cursor = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(sql.toString(), args);
        while (cursor.moveToNext()) {
            DBMailInfo item = DBMailInfoModel.getInstance().toBean(cursor);
            // Rows whose bean is null or has an empty id are left out.
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                items.add(item);
            }
        }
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
        sql.append(" where IS_DELETED=0 and IS_FLAGGED=1  ");
        String trashFolderId = "";
        {
            DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
            if (trashFolder != null) {
                trashFolderId = trashFolder.getId();
            }
        }
        sql.append(" and folder_id<>?");
        String sentFolderId = "";
        {
            DBMailFolder sentFolder = MailFolderManager.getSentFolder();
            if (sentFolder != null) {
                sentFolderId = sentFolder.getId();
            }
        }
        sql.append(" and folder_id<>?");
        String draftFolderId = "";
        {
            DBMailFolder draftFolder = MailFolderManager.getDraftsFolder();
            if (draftFolder != null) {
                draftFolderId = draftFolder.getId();
            }
        }
        sql.append(" and folder_id<>?");
        sql.append(" group by DBMailInfo.ID");
        sql.append(" order by MAX_DATE desc");
        // The offset skips the groups of earlier pages, so page 2 starts after the first 30.
        sql.append(" limit 30  offset  " + (page - 1) * 30);
        String[] args = new String[]{String.valueOf(trashFolderId), String.valueOf(sentFolderId), String.valueOf(draftFolderId)};
        Cursor cursor = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(sql.toString(), args);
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
    public List<DBMailInfo> getUnfetch(String folderId, int page) {
        // Uses the same trash exclusion as getList. It selects IsFetch with 0 instead of 1, and
        // folderId is not used.
        String trashFolderId = "";
        {
            DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
            if (trashFolder != null) {
                trashFolderId = trashFolder.getId();
            }
        }

        DBMailInfoDao mInfoDao = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao();
        QueryBuilder<DBMailInfo> queryItemBuilder = mInfoDao.queryBuilder();
        queryItemBuilder.where(DBMailInfoDao.Properties.IsFetch.eq(0));
        queryItemBuilder.where(DBMailInfoDao.Properties.IsFlagged.eq(1));
        queryItemBuilder.where(DBMailInfoDao.Properties.FolderId.notEq(trashFolderId));

        queryItemBuilder.where(DBMailInfoDao.Properties.IsDeleted.eq(0));
        queryItemBuilder.orderDesc(DBMailInfoDao.Properties.Uid);
        queryItemBuilder.offset(0);
        queryItemBuilder.limit(30);
        // Page 2 adds an IsSeen condition here as well.
        if (page == 2) {
            queryItemBuilder.where(DBMailInfoDao.Properties.IsSeen.eq(0));
        }

        return queryItemBuilder.list();
    }

    @Override
    public List<DBMailInfo> getList(String folderId, int page) {

        // Page numbers below 1 are treated as page 1.
        if (page <= 0)
            page = 1;


        String trashFolderId = "";
        {
            DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
            if (trashFolder != null) {
                trashFolderId = trashFolder.getId();
            }
        }

        DBMailInfoDao mInfoDao = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao();
        QueryBuilder<DBMailInfo> queryItemBuilder = mInfoDao.queryBuilder();

        queryItemBuilder.where(DBMailInfoDao.Properties.IsFlagged.eq(1));

        queryItemBuilder.where(DBMailInfoDao.Properties.IsDeleted.eq(0));
        queryItemBuilder.where(DBMailInfoDao.Properties.FolderId.notEq(trashFolderId));

        queryItemBuilder.orderDesc(DBMailInfoDao.Properties.SendDate);
        queryItemBuilder.orderDesc(DBMailInfoDao.Properties.Uid);

        // The value passed grows with the page, so page 3 passes 90.
        queryItemBuilder.limit(page * 30);

        return queryItemBuilder.list();
    }

    @Override
    public List<DBMailInfo> getUnreadList(String folderId) {

        String trashFolderId = "";
        {
            DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
            if (trashFolder != null) {
                trashFolderId = trashFolder.getId();
            }
        }

        DBMailInfoDao mInfoDao = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao();
        QueryBuilder<DBMailInfo> queryItemBuilder = mInfoDao.queryBuilder();

        queryItemBuilder.where(DBMailInfoDao.Properties.IsFlagged.eq(1));

        queryItemBuilder.where(DBMailInfoDao.Properties.IsDeleted.eq(0));
        queryItemBuilder.where(DBMailInfoDao.Properties.IsSeen.eq(0));
        queryItemBuilder.where(DBMailInfoDao.Properties.FolderId.notEq(trashFolderId));

        queryItemBuilder.orderDesc(DBMailInfoDao.Properties.SendDate);

        return queryItemBuilder.list();
    }

    @Override
    public long getUnreadCount(String folderId) {
        // The trash condition is added only when a trash folder exists, so without one no folder
        // is excluded.
        DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
        String trashFolderId = "";
        if (trashFolder != null) {
            trashFolderId = trashFolder.getId();
        }
        DBMailInfoDao mInfoDao = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao();

        QueryBuilder<DBMailInfo> queryBuilder = mInfoDao.queryBuilder();
        queryBuilder.where(DBMailInfoDao.Properties.IsFlagged.eq(1));
        queryBuilder.where(DBMailInfoDao.Properties.IsDeleted.eq(0));
        queryBuilder.where(DBMailInfoDao.Properties.IsSeen.eq(0));
        if (trashFolder != null) {
            queryBuilder.where(DBMailInfoDao.Properties.FolderId.notEq(trashFolderId));
        }
        return queryBuilder.count();

    }

    @Override
    public long getCount(String folderId) {
        // The trash condition is added here even when there is no trash folder, in which case the
        // empty id is passed.
        DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
        String trashFolderId = "";
        if (trashFolder != null) {
            trashFolderId = trashFolder.getId();
        }
        DBMailInfoDao mInfoDao = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao();

        QueryBuilder<DBMailInfo> queryBuilder = mInfoDao.queryBuilder();
        queryBuilder.where(DBMailInfoDao.Properties.IsFlagged.eq(1));
        queryBuilder.where(DBMailInfoDao.Properties.IsDeleted.eq(0));

        queryBuilder.where(DBMailInfoDao.Properties.FolderId.notEq(trashFolderId));

        return queryBuilder.count();
    }
}
