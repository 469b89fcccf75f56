/*
 * Static queries and writes on the mail index table, each getting a fresh session from
 * MailIndexDataBaseManager. The reads run on the caller's thread: row count, highest uid, uid at a
 * position and unfetched rows. insertOrReplaceInTx and setIsFetch queue their transaction on the
 * manager's single worker thread. Row ids are hashes built from folder id and uid, so writing the
 * same message again replaces its row.
 */
package com.dalrinor.mail.db.index.model;

import app.log.Md5Util;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.index.MailIndexDataBaseManager;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.db.index.dao.DBMailIndexDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DBMailIndexModel {
    /**
     * Cap on the number of rows that getUnfetch returns per call.
     */
    private static int FETCH_ROWS = 100;

    public static Long getCount(String folderId) {
        QueryBuilder<DBMailIndex> qb = MailIndexDataBaseManager.getInstance().getDaoSession().getDBMailIndexDao().queryBuilder();
        qb.where(DBMailIndexDao.Properties.FolderId.eq(folderId));
        return qb.buildCount().count();
    }

    /**
     * Sorts the folder's rows by uid, highest first, and takes one row. Returns that largest
     * stored uid, or 0 when the folder has no rows.
     */
    public static long getMax(String folderId) {
        QueryBuilder<DBMailIndex> qb = MailIndexDataBaseManager.getInstance().getDaoSession().getDBMailIndexDao().queryBuilder();
        qb.where(DBMailIndexDao.Properties.FolderId.eq(folderId));
        qb.orderDesc(DBMailIndexDao.Properties.Uid);
        qb.offset(0);
        qb.limit(1);
        List<DBMailIndex> indexList = qb.build().list();
        if(indexList.size()>0){
            DBMailIndex index = indexList.get(0);
            return index.getUid();
        }
        return 0;
    }

    /**
     * Position counts down from the highest uid and is clamped to the last row. Example: with 5
     * rows, count is 4, so position 9 reads offset 4, which is the lowest uid. Returns 0 when no
     * row is found.
     */
    public static long getUid(String folderId,int position){
        int count = getCount(folderId).intValue()-1;
        int realPosition = position>count?count:position;
        QueryBuilder<DBMailIndex> qb = MailIndexDataBaseManager.getInstance().getDaoSession().getDBMailIndexDao().queryBuilder();
        qb.where(DBMailIndexDao.Properties.FolderId.eq(folderId));
        qb.orderDesc(DBMailIndexDao.Properties.Uid);
        qb.offset(realPosition);
        qb.limit(1);
        List<DBMailIndex> indexList = qb.build().list();
        if(indexList.size()>0){
            DBMailIndex index = indexList.get(0);
            return index.getUid();
        }
        return 0;
    }

    /**
     * Returns at most FETCH_ROWS (100) unfetched rows of the folder, highest uids first.
     */
    public static List<DBMailIndex> getUnfetch(String folderId){
        QueryBuilder<DBMailIndex> qb = MailIndexDataBaseManager.getInstance().getDaoSession().getDBMailIndexDao().queryBuilder();
        qb.where(DBMailIndexDao.Properties.FolderId.eq(folderId));
        qb.where(DBMailIndexDao.Properties.IsFetch.eq(0));
        qb.limit(FETCH_ROWS);
        qb.orderDesc(DBMailIndexDao.Properties.Uid);
        return qb.build().list();
    }

    /**
     * The insert runs later on the worker thread. listener.onFinish is called there after the
     * transaction, not on the caller's thread.
     */
    public static void insertOrReplaceInTx(final List<DBMailIndex> list, final DMListener<List<DBMailIndex>> listener){
        MailIndexDataBaseManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                MailIndexDataBaseManager.getInstance().getDaoSession().getDBMailIndexDao().insertOrReplaceInTx(list);
                listener.onFinish(list);
            }
        });
    }

    public static String setFolderId(String folderId){
        return Md5Util.md5(folderId);
    }

    /**
     * Hashes the folder id, then hashes that hash joined to the uid with "-". setIdByFolderId
     * skips the first hash, so for folder f and uid u the two give equal ids only when
     * setIdByFolderId is given setFolderId(f).
     */
    public static String setId(String folderId,long uid){
        return Md5Util.md5(setFolderId(folderId)+"-"+uid);
    }


    public static String setIdByFolderId(String folderId,long uid){
        return Md5Util.md5(folderId+"-"+uid);
    }

    /**
     * On the worker thread, builds an index row with isFetch 1 for each mail and replaces the
     * stored rows with the same id, which marks them fetched. No listener is told when this ends.
     */
    public static void setIsFetch(final List<DBMailInfo> list){
        MailIndexDataBaseManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                List<DBMailIndex> indexList = new ArrayList<DBMailIndex>();
                for(DBMailInfo mailInfo:list){
                    DBMailIndex index = new DBMailIndex();
                    index.setFolderId(mailInfo.getFolderId());
                    index.setUid(mailInfo.getUid());
                    index.setId(setIdByFolderId(mailInfo.getFolderId(),mailInfo.getUid()));
                    index.setIsFetch(1);
                    indexList.add(index);
                }
                MailIndexDataBaseManager.getInstance().getDaoSession().getDBMailIndexDao().insertOrReplaceInTx(indexList);

            }
        });
    }
}
