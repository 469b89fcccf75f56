/*
 * Singleton greenDAO helper for work-report comment rows keyed by a parent report id. Reads return
 * one page of comments, either by highest id or, for older pages, by insert time below a cursor.
 * Writes stamp the parent id on each comment before storing it. getInstance also reloads the
 * shared static db handle from OADBManager. clearInstance stops the executor, closes that handle
 * and drops the instance, so any later use must go back through getInstance.
 */
package com.dalrinor.oa.db.model;

import android.text.TextUtils;

import com.dalrinor.oa.db.DBOAModel;
import com.dalrinor.oa.db.OADBManager;
import com.dalrinor.oa.db.bean.DBWorkDetailComment;
import com.dalrinor.oa.db.dao.DBWorkDetailCommentDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 工作报告详情评论回复
 */
public class DBWorkDetailCommentModel extends DBOAModel {
    private static DBWorkDetailCommentModel dbManager;
    public static DBWorkDetailCommentModel commentlModel;
    /**
     * Each instance owns this executor, and only clearInstance stops it, through shutdownNow.
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    private DBWorkDetailCommentModel() {
    }

    @Override
    public String getPath() {
        return super.getPath();
    }

    public static synchronized DBWorkDetailCommentModel getInstance() {
        if (dbManager == null) {
            dbManager = new DBWorkDetailCommentModel();
        }
        // Runs on every call, not only when the instance is created, so a handle closed by
        // clearInstance is replaced on the next call.
        db = OADBManager.getInstance().getDb();
        return dbManager;
    }

    @Override
    protected String getTablename() {
        return OADBManager.getInstance().getDaoSession().getDBWorkDetailCommentDao().getTablename();
    }

    @Override
    public void setIncrementTime(long time) {
        super.setIncrementTime(time);
    }

    @Override
    public long getIncrementTime() {
        return super.getIncrementTime();
    }

    @Override
    public long getDownIncrementTime() {
        return super.getDownIncrementTime();
    }

    @Override
    public void setDownIncrementTime(long timestamp) {
        super.setDownIncrementTime(timestamp);
    }

    public DBWorkDetailCommentDao getDBWorkdDetailCommentDao() {
        return OADBManager.getInstance().getDaoSession().getDBWorkDetailCommentDao();
    }

    /**
     * greenDAO puts ORDER BY before LIMIT in the SQL, so this returns the highest-id comments of
     * the report. For example, limit 20 gives the 20 comments with the largest ids.
     */
    public List<DBWorkDetailComment> getCommenList(long reportid, int limit) {
        QueryBuilder<DBWorkDetailComment> queryBuilder = OADBManager.getInstance().getDaoSession().getDBWorkDetailCommentDao().queryBuilder()
                .where(DBWorkDetailCommentDao.Properties.Parent_id.eq(reportid))
                .limit(limit)
                .orderDesc(DBWorkDetailCommentDao.Properties.Id);
        return queryBuilder.list();
    }

    /**
     * Cursor paging: pass the insert time of the last row of the previous page to get the next,
     * older page. The comparison is strict, so rows with exactly that insert time are left out.
     */
    public List<DBWorkDetailComment> getCommenList(long reportid, long inserttime, int limit) {
        QueryBuilder<DBWorkDetailComment> queryBuilder = OADBManager.getInstance().getDaoSession().getDBWorkDetailCommentDao().queryBuilder();
        WhereCondition whereCondition = queryBuilder.and(DBWorkDetailCommentDao.Properties.Insert_time.lt(inserttime), DBWorkDetailCommentDao.Properties.Parent_id.eq(reportid));
        queryBuilder.where(whereCondition);
        queryBuilder.limit(limit);
        queryBuilder.orderDesc(DBWorkDetailCommentDao.Properties.Insert_time);
        return queryBuilder.list();
    }

    public DBWorkDetailComment getComment(long id) {
        return getDBWorkdDetailCommentDao().load(id);
    }

    public void insert(DBWorkDetailComment maindb, long parentid) {
        if (null != maindb) {
            maindb.setParent_id(parentid);
        }

        getDBWorkdDetailCommentDao().insertOrReplace(maindb);
    }

    /**
     * A comment with a null to_uid is stored with 0 instead. The DAO call sits outside the check,
     * so it also runs for a null or empty list.
     */
    public void insertOrUpdate(List<DBWorkDetailComment> mainList, long parentid) {
        if (null != mainList && mainList.size() > 0) {
            for (DBWorkDetailComment comment : mainList) {
                if (null == comment.getTo_uid()) {
                    comment.setTo_uid(0);
                }
                comment.setParent_id(parentid);
            }
        }

        getDBWorkdDetailCommentDao().insertOrReplaceInTx(mainList);
    }

    /**
     * update only changes a row whose key is already stored and does not insert a new one.
     */
    public void updata(DBWorkDetailComment maindb, long parentid) {
        if (null != maindb) {
            maindb.setParent_id(parentid);
        }

        this.getDBWorkdDetailCommentDao().update(maindb);
    }

    /**
     * Unlike insertOrUpdate, this does not rewrite to_uid, and updateInTx changes only rows that
     * are already stored, all in one transaction.
     */
    public void updata(List<DBWorkDetailComment> mainList, long parentid) {
        if (null != mainList && mainList.size() > 0) {
            for (DBWorkDetailComment comment : mainList) {
                comment.setParent_id(parentid);
            }
        }

        this.getDBWorkdDetailCommentDao().updateInTx(mainList);
    }

    /**
     * Empty or null id strings are skipped. A non-numeric id makes Long.valueOf throw before any
     * delete runs.
     */
    public void delete(List<String> idlist) {
        if (null != idlist) {
            if (idlist.size() > 0) {
                List<Long> deletelist = new ArrayList<Long>();
                for (String id : idlist) {
                    if (false == TextUtils.isEmpty(id)) {
                        long delete = Long.valueOf(id).longValue();
                        deletelist.add(delete);
                    }
                }
                this.getDBWorkdDetailCommentDao().deleteByKeyInTx(deletelist);
            }
        }
    }

    public void delete(DBWorkDetailComment maindb) {
        this.getDBWorkdDetailCommentDao().delete(maindb);
    }

    /**
     * Order matters here: the executor is stopped before the db handle is closed and set to null.
     * When no instance exists, nothing happens and the handle is left as it is.
     */
    public static void clearInstance() {
        if (dbManager != null) {
            if (dbManager.singleThread != null) dbManager.singleThread.shutdownNow();
            if (null != db) {
                db.close();
                db = null;
            }

            dbManager = null;
        }
    }
}
